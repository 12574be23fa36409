/*
 * Maps each recipient identifier kind to the upper-case code that code() returns for storage.
 */
package si.galsavo.ibi.svc.enums;

// Tip identifikacije prejemnika odgovora (SRD_DIS_REQ.RCPT_ID_TYPE).
public enum RecipientIdType {
	LEI("LEI"),
	Other("OTHER");

	private final String code;

	private RecipientIdType(String code) {
		this.code = code;
	}

	public String code() {
		return code;
	}
}
