package si.galsavo.ibi.svc.enums;

// Šifra dejavnosti zaloge (SF_DJV); LP je zaloga na lastnem računu.
public enum SfDjv {
	LP("LP");

	private final String code;

	private SfDjv(String code) {
		this.code = code;
	}

	public String code() {
		return code;
	}
}
