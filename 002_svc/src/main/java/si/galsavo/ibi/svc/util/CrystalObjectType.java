package si.galsavo.ibi.svc.util;

// Vrsta objekta v Crystal Reports poročilu.
public enum CrystalObjectType {
	FORMULA,
	PARAMETER,
	SQL_PARAMETER
}
