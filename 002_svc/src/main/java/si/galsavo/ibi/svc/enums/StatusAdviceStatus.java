/*
 * Codes are taken from SrdDisReq.RequestStatus, so Accepted and Rejected always store the same
 * strings as the request statuses.
 */
package si.galsavo.ibi.svc.enums;

import si.galsavo.ibi.entity.SrdDisReq;

// Status sporočila o prejemu odgovora (SRD_DIS_REQ_LOG.STATUS).
public enum StatusAdviceStatus {
	Accepted(SrdDisReq.RequestStatus.Accepted.code()),
	Rejected(SrdDisReq.RequestStatus.Rejected.code());

	private final String code;

	private StatusAdviceStatus(String code) {
		this.code = code;
	}

	public String code() {
		return code;
	}
}
