/*
 * Reads the status advice sent back for a disclosure response this system sent earlier. readXml
 * parses DsclsrRspnId as the numeric key of a stored SrdDisRes and loads that row through the
 * injected EntityManager. From it, readXml builds a Status-type SrdDisReqLog linked to the
 * original request and marked accepted or rejected. getRejectReason is a separate call that turns
 * the Rjctd block into readable text. isDisclosureResponseStatusAdvice tests for the root element
 * so a caller can route the document first.
 */
package si.galsavo.ibi.svc.util.srd;

import java.util.Date;

import javax.persistence.EntityManager;
import javax.xml.xpath.XPathConstants;

import org.apache.commons.lang3.math.NumberUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import si.galsavo.ibi.entity.SrdDisReqLog;
import si.galsavo.ibi.entity.SrdDisRes;
import si.galsavo.ibi.svc.enums.RequestType;
import si.galsavo.ibi.svc.enums.StatusAdviceStatus;

public class DisclosureResponseStatusAdviceReader extends XmlReader {

	private static final String REQ_PATH = "Document/ShrhldrIdDsclsrRspnStsAdvc";
	private static final String REJECT_REASON_PATH = "Document/ShrhldrIdDsclsrRspnStsAdvc/RspnRcptnSts/Rjctd";
	/**
	 * Used only for the SrdDisRes lookup in readXml; this class never writes through it.
	 */
	private EntityManager em;

	public DisclosureResponseStatusAdviceReader(EntityManager em) {
		this.em = em;
	}

	/**
	 * Throws when the advice has no Rjctd element, so a caller should invoke it only for rejected
	 * advices. It returns a fixed message for NoSpcfdRsn, otherwise a list of the reasons, and an
	 * empty string when no Rsn exists.
	 */
	public String getRejectReason(Document doc) throws Exception {
		String result = "";

		var rejectedNode = (Node)this.getXPath().compile(REJECT_REASON_PATH).evaluate(doc, XPathConstants.NODE);
		if (rejectedNode == null) {
			throw new IllegalArgumentException(String.format("Element %s ne obstaja v XML dokumentu.", REJECT_REASON_PATH));
		} else if (rejectedNode.getNodeType() != Node.ELEMENT_NODE) {
			throw new IllegalArgumentException(String.format("Element %s ne obstaja v XML dokumentu (%d).", REJECT_REASON_PATH, rejectedNode.getNodeType()));
		}
		var rejected = (Element)rejectedNode;

		Element reason = this.getChildElement(rejected, "NoSpcfdRsn");
		if (reason != null) {
			result = "Razlog za zavrnitev ni naveden.";
		} else {
			var reasonBuilder = new StringBuilder("");
			// getElementsByTagName matches Rsn at any depth below Rjctd, not only direct children.
			NodeList reasonList = rejected.getElementsByTagName("Rsn");
			if (reasonList != null) {
				boolean first = true;
				Node node;
				for (int i = 0; i < reasonList.getLength(); i++) {
					node = reasonList.item(i);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						if (first) {
							first = false;
						} else {
							reasonBuilder.append(System.lineSeparator()).append(System.lineSeparator());
						}
						// Reasons are numbered from the list position and split by a blank line,
						// e.g. two reasons give "1. CODE - info", an empty line, then "2. CODE". A
						// proprietary Prtry/Id stands in when no Cd is present.
						reasonBuilder.append(i + 1).append(". ");
						reason = (Element)node;
						Element reasonCode = this.getRequiredChildElement(reason, "RsnCd");
						Element code = this.getChildElement(reasonCode, "Cd");
						if (code != null) {
							reasonBuilder.append(code.getTextContent());
						} else {
							Element prtry = this.getRequiredChildElement(reasonCode, "Prtry");
							reasonBuilder.append(this.getRequiredChildElement(prtry, "Id").getTextContent());
						}

						Element addtlRsnInf = this.getChildElement(reason, "AddtlRsnInf");
						if (addtlRsnInf != null) {
							reasonBuilder.append(" - ").append(addtlRsnInf.getTextContent());
						}
					}
				}
			}
			result = reasonBuilder.toString();
		}

		return result;
	}

	public SrdDisReqLog readXml(Document doc) throws Exception {
		var reqNode = (Node)this.getXPath().compile(REQ_PATH).evaluate(doc, XPathConstants.NODE);
		if (reqNode == null) {
			throw new IllegalArgumentException(String.format("Element %s ne obstaja v XML dokumentu.", REQ_PATH));
		}
		if (reqNode.getNodeType() != Node.ELEMENT_NODE) {
			throw new IllegalArgumentException(String.format("Element %s ne obstaja v XML dokumentu (%d).", REQ_PATH, reqNode.getNodeType()));
		}
		var resElement = (Element)reqNode;

		var disclosureResponseIdentification = this.getRequiredChildElement(resElement, "DsclsrRspnId");
		// NumberUtils.toLong yields 0 for blank or non-numeric text, so both text like "abc" and a
		// literal "0" are rejected as invalid IDs.
		long idSrdDisRes = NumberUtils.toLong(disclosureResponseIdentification.getTextContent(), 0L);
		if (idSrdDisRes == 0L) {
			throw new IllegalArgumentException(String.format("Neveljaven ID poslanega odgovora (%s = %s).", "DsclsrRspnId", disclosureResponseIdentification.getTextContent()));
		}

		// The ID must match an existing SrdDisRes; its getIdSrdDisReq supplies the request link
		// for the log entry.
		var response = this.em.find(SrdDisRes.class, idSrdDisRes);
		if (response == null) {
			throw new IllegalArgumentException(String.format("Ne najdem poslanega odgovora, ID = %d.", idSrdDisRes));
		}
		var result = new SrdDisReqLog();
		result.setType(RequestType.Status.code());
		result.setIdSrdDisReq(response.getIdSrdDisReq());
		result.setResDate(new Date());

		Element responseReceptionStatus = this.getRequiredChildElement(resElement, "RspnRcptnSts");
		// Anything other than an Accptd child, including an empty RspnRcptnSts, is recorded as
		// Rejected.
		Element status = this.getChildElement(responseReceptionStatus, "Accptd");
		if (status != null) {
			result.setStatus(StatusAdviceStatus.Accepted.code());
		} else {
			result.setStatus(StatusAdviceStatus.Rejected.code());
		}

		return result;
	}

	public boolean isDisclosureResponseStatusAdvice(Document document) throws Exception {
		if (this.getReqNode(document) != null) {
			return true;
		}
		return false;
	}

	private Node getReqNode(Document document) throws Exception {
		return (Node)this.getXPath().compile(REQ_PATH).evaluate(document, XPathConstants.NODE);
	}
}
