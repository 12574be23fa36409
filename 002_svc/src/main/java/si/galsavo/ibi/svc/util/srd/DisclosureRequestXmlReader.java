/*
 * Builds a new SrdDisReq entity from a shareholder identification disclosure request XML rooted at
 * Document/ShrhldrsIdDsclsrReq. readXml reads the request ID, the type and the financial
 * instrument as required children. It then reads the optional record date, the quantity threshold
 * and the date-held method. Last come the response recipient, handled by readRspnRcpt, and the
 * issuer deadline. Both dates go through getDate, which accepts either a plain date or a
 * date-time. isDisclosureRequest checks for the same root path, so a caller can route a document
 * before reading it.
 */
package si.galsavo.ibi.svc.util.srd;

import java.math.BigDecimal;
import java.util.Date;

import javax.xml.xpath.XPathConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import si.galsavo.ibi.entity.SrdDisReq;
import si.galsavo.ibi.svc.enums.RecipientIdType;

public class DisclosureRequestXmlReader extends XmlReader {

	public static final String REQ_PATH = "Document/ShrhldrsIdDsclsrReq";
	
	/**
	 * The node-type check only guards the cast that follows; the returned entity is new and not
	 * persisted here.
	 */
	public SrdDisReq readXml(Document doc) throws Exception {
		var reqNode = (Node)this.getXPath().compile(REQ_PATH).evaluate(doc, XPathConstants.NODE);
		if (reqNode == null) {
			throw new IllegalArgumentException(String.format("Element %s ne obstaja v XML dokumentu.", REQ_PATH));
		}
		
		if (reqNode.getNodeType() != Node.ELEMENT_NODE) {
			throw new IllegalArgumentException(String.format("Element %s ne obstaja v XML dokumentu (%d).", REQ_PATH, reqNode.getNodeType()));
		}
		
		var reqElement = (Element)reqNode;
		
		var result = new SrdDisReq();
		Element child = this.getRequiredChildElement(reqElement, "IssrDsclsrReqId");
		result.setId(child.getTextContent());
		child = this.getRequiredChildElement(reqElement, "DsclsrReqTp");
		result.setType(child.getTextContent());
		child = this.getRequiredChildElement(reqElement, "FinInstrmId");
		this.readFinInstrument(result, child);
		
		child = this.getChildElement(reqElement, "ShrhldrsDsclsrRcrdDt");
		// An empty ShrhldrsDsclsrRcrdDt is treated like a missing one, so the record date stays
		// unset.
		if (child != null && !"".equals(child.getTextContent())) {
			result.setRecDate(this.getDate(child));
		}
		
		child = this.getChildElement(reqElement, "ShrsQtyThrshld");
		// Without a threshold element, minQty becomes 0 instead of null.
		result.setMinQty(child != null ? getNumber(child.getTextContent()) : BigDecimal.ZERO);
		
		child = this.getChildElement(reqElement, "ReqShrHeldDt");
		if (child != null) {
			// DtClctnMtd wins when both are present; DtClctnDesc is read only as a fallback, and
			// with neither the method stays unset.
			var dtClctn = this.getChildElement(child, "DtClctnMtd");
			if (dtClctn == null) {
				dtClctn = this.getChildElement(child, "DtClctnDesc");
			}
			if (dtClctn != null) {
				result.setDateHeldMethod(dtClctn.getTextContent());
			}
		}
		
		child = this.getRequiredChildElement(reqElement, "DsclsrRspnRcpt");
		readRspnRcpt(result, child);
		child = this.getRequiredChildElement(reqElement, "IssrDsclsrDdln");
		if (child != null && !"".equals(child.getTextContent())) {
			result.setDeadln(this.getDate(child));
		}
		
		return result;
	}
	
	public boolean isDisclosureRequest(Document document) throws Exception {
		if (this.getReqNode(document) != null) {
			return true;
		}
		return false;
	}

	private Node getReqNode(Document document) throws Exception {
		return (Node)this.getXPath().compile(REQ_PATH).evaluate(document, XPathConstants.NODE);
	}

	/**
	 * An LEI under Id sets the LEI recipient type. Otherwise the ID is taken from PrtryId/Id with
	 * the Other type. The recipient name is read in both cases.
	 */
	private void readRspnRcpt(SrdDisReq request, Element rspnRcpt) {
		Element id = this.getRequiredChildElement(rspnRcpt, "Id");
		Element LEI = this.getChildElement(id, "LEI");
		if (LEI != null) {
			request.setRcptIdType(RecipientIdType.LEI.code());
			request.setRcptId(LEI.getTextContent());
		} else {
			request.setRcptIdType(RecipientIdType.Other.code());
			Element othr = this.getRequiredChildElement(id, "PrtryId");
			othr = this.getRequiredChildElement(othr, "Id");
			request.setRcptId(othr.getTextContent());
		}
		Element name = this.getRequiredChildElement(rspnRcpt, "RcptNm");
		request.setRcptName(name.getTextContent());
	}

	/**
	 * Returns null when there is no Dt child, so the caller's field stays unset.
	 */
	private Date getDate(Element dateElement) {
		Element dt = getChildElement(dateElement, "Dt");
		if (dt != null) {
			Element dt2 = this.getChildElement(dt, "Dt");
			if (dt2 != null) {
				return this.strToDate(dt2.getTextContent());
			} 
			dt2 = this.getRequiredChildElement(dt, "DtTm");
			// A date-time is cut to its first 10 characters, e.g. "YYYY-MM-DDThh:mm:ss" becomes
			// "YYYY-MM-DD". A value shorter than 10 characters makes substring throw.
			return this.strToDate(dt2.getTextContent().substring(0, 10));
		}
		return null;
	}
}
