/*
 * Turns a disclosure request cancellation advice XML into a SrdDisReqLog entry of the Cancel type
 * that points to an earlier stored request. readXml finds the ShrhldrsIdDsclsrReqCxlAdvc element
 * and reads the issuer request ID and the financial instrument identifiers from its
 * IssrDsclsrReqRef. It then passes those three keys to a RequestSearchFunction supplied by the
 * caller, which finds the matching SrdDisReq. isDisclosureCancellationRequest checks the same
 * XPath, so a caller can test a document before calling readXml.
 */
package si.galsavo.ibi.svc.util.srd;

import java.util.Date;

import javax.xml.xpath.XPathConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import si.galsavo.ibi.entity.SrdDisReq;
import si.galsavo.ibi.entity.SrdDisReqLog;
import si.galsavo.ibi.svc.enums.RequestType;

public class DisclosureRequestCancellationXmlReader extends XmlReader {

	private static final String REQ_PATH = "Document/ShrhldrsIdDsclsrReqCxlAdvc";
	
	/**
	 * The response date is set to the time of reading, not a date taken from the XML. Any lookup
	 * miss or missing node ends in an IllegalArgumentException, so no partial log entry is
	 * returned.
	 */
	public SrdDisReqLog readXml(Document doc, RequestSearchFunction<String, String, String, SrdDisReq> findRequestFunction) throws Exception {
		var canclNode = (Node)this.getXPath().compile(REQ_PATH).evaluate(doc, XPathConstants.NODE);
		if (canclNode == null) {
			throw new IllegalArgumentException(String.format("Element %s ne obstaja v XML dokumentu.", REQ_PATH));
		}
		if (canclNode.getNodeType() != Node.ELEMENT_NODE) {
			throw new IllegalArgumentException(String.format("Element %s ne obstaja v XML dokumentu (%d).", REQ_PATH, canclNode.getNodeType()));
		}
		
		var reqElement = (Element)canclNode;
		
		var result = new SrdDisReqLog();
		result.setType(RequestType.Cancel.code());
		result.setResDate(new Date());
		
		Element reqRef = this.getRequiredChildElement(reqElement, "IssrDsclsrReqRef");
		
		Element child = this.getRequiredChildElement(reqRef, "IssrDsclsrReqId");
		String requestId = child.getTextContent();
		
		child = this.getRequiredChildElement(reqRef, "FinInstrmId");
		// Uporabimo metodo za branje finančnega instrumenta na entiteti SrdDisReq.
		var req = new SrdDisReq();
		// The temporary entity is used only to get vpIdType and vpId and is then replaced by the
		// lookup result.
		this.readFinInstrument(req, child);
		String vpIdType = req.getVpIdType();
		String vpId = req.getVpId();
		
		// A null from the search function counts as "no such request" and is turned into an
		// exception.
		req = findRequestFunction.apply(requestId, vpIdType, vpId);
		if (req == null) {
			throw new IllegalArgumentException(String.format("Ne najdem zahtevka za razkritje z ID %s, tipom ID papirja %s in ID papirja %s.", requestId, vpIdType, vpId));
		}
		
		result.setIdSrdDisReq(req.getIdSrdDisReq());
		
		// Opcioni element - razlog za preklic.
		child = this.getChildElement(reqElement, "CxlRsn");
		// When CxlRsn is absent, the reason is stored as an empty string rather than null.
		result.setCancelReason(child != null ? child.getTextContent() : "");
		
		return result;
	}
	
	public boolean isDisclosureCancellationRequest(Document document) throws Exception {
		if (this.getReqNode(document) != null) {
			return true;
		}
		return false;
	}

	private Node getReqNode(Document document) throws Exception {
		return (Node)this.getXPath().compile(REQ_PATH).evaluate(document, XPathConstants.NODE);
	}

	/**
	 * A lookup with three keys in the order request ID, security ID type and security ID,
	 * returning the stored request or null.
	 */
	public interface RequestSearchFunction<I, T, V, R> {
	    public R apply( I requestId, T vpIdType, V vpId);
	}
}
