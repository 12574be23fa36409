/*
 * Maps each instrument identifier kind to the upper-case code that code() returns for storage.
 */
package si.galsavo.ibi.svc.enums;

// Tip identifikacije finančnega instrumenta (SRD_DIS_REQ.VP_ID_TYPE).
public enum FinInstrumentIdType {
	ISIN("ISIN"),
	Other("OTHER"),
	Description("DESCRIPTION");

	private final String code;

	private FinInstrumentIdType(String code) {
		this.code = code;
	}

	public String code() {
		return code;
	}
}
