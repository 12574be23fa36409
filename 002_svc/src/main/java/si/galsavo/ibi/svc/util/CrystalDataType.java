package si.galsavo.ibi.svc.util;

// Podatkovni tip parametra Crystal Reports poročila.
public enum CrystalDataType {
	NUMBER,
	DATE,
	STRING
}
