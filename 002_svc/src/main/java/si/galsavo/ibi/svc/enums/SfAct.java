package si.galsavo.ibi.svc.enums;

// Šifra aktivnosti v tabeli ACT (SF_ACT).
public enum SfAct {
	Import("IMPORT");

	private final String code;

	private SfAct(String code) {
		this.code = code;
	}

	public String code() {
		return code;
	}
}
