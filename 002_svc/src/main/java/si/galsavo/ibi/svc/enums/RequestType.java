package si.galsavo.ibi.svc.enums;

// Tip zapisa v dnevniku zahtevka (SRD_DIS_REQ_LOG.TYPE).
public enum RequestType {
	Cancel("CANCEL"),
	Status("STATUS");

	private final String code;

	private RequestType(String code) {
		this.code = code;
	}

	public String code() {
		return code;
	}
}
