/*
 * Builds an ISO 20022 shareholder identity disclosure response, or its cancellation advice, as a
 * DOM tree inside a caller-supplied document. The public entry points store the request document,
 * target document, request entity and responding person in fields. The private builder then reads
 * those fields. It copies the instrument and record-date elements from the request, groups the
 * request's detail rows per person, and writes totals plus one disclosure for each person whose
 * quantity passes the request's minimum. Lookups go through the injected EntityManager, and a
 * missing or incomplete record ends in IllegalArgumentException.
 */
package si.galsavo.ibi.svc.util.srd;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.xml.xpath.XPathConstants;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import si.galsavo.ibi.entity.Osb;
import si.galsavo.ibi.entity.SrdDisReq;
import si.galsavo.ibi.entity.SrdDisReqSh;

public class DisclosureResponseXmlWriter extends XmlReader {
	private static final String RESPONSE_SCHEMA = "urn:iso:std:iso:20022:tech:xsd:seev.047.001.01";
	private static final String RESPONSE_ELEMENT = "ShrhldrsIdDsclsrRspn";
	private static final String CANCELLATION_SCHEMA = "urn:iso:std:iso:20022:tech:xsd:seev.048.001.01";
	private static final String CANCELLATION_ELEMENT = "ShrhldrIdDsclsrRspnCxlAdvc";

	private EntityManager em;

	/**
	 * Per-call state: generateXml fills these four fields before any helper runs, so helpers must
	 * be reached only through the two public methods, and one instance builds one document at a
	 * time.
	 */
	private Document requestDoc;
	private Document responseDoc;
	private SrdDisReq request;
	private Osb osb;

	public DisclosureResponseXmlWriter(EntityManager em) {
		this.em = em;
	}

	/**
	 * Both public methods differ only in the flag: sfOsb names the responding person, and
	 * idSrdDisRes becomes the DsclsrRspnId text.
	 */
	public void generateCancellationXml(Document requestDoc, Document responseDoc, SrdDisReq request, long sfOsb, long idSrdDisRes) throws Exception {
		generateXml(requestDoc, responseDoc, request, sfOsb, idSrdDisRes, true);
	}

	public void generateResponseXml(Document requestDoc, Document responseDoc, SrdDisReq request, long sfOsb, long idSrdDisRes) throws Exception {
		generateXml(requestDoc, responseDoc, request, sfOsb, idSrdDisRes, false);
	}
	
	private void generateXml(Document requestDoc, Document responseDoc, SrdDisReq request, long sfOsb, long idSrdDisRes, boolean isCancellation) throws Exception {
		this.requestDoc = requestDoc;
		this.responseDoc = responseDoc;
		this.request = request;
		
		// The responding person is loaded before anything is appended, so an unknown id fails
		// while responseDoc is still untouched.
		osb = em.find(Osb.class, sfOsb);
		if (osb == null) {
			throw new IllegalArgumentException(String.format("Oseba %d ne obstaja.", sfOsb));
		}
		
		generateXml(idSrdDisRes, isCancellation);
	}

	private void generateXml(long idSrdDisRes, boolean isCancellation) throws Exception {
		// Detail rows are read before any node is appended, so a query failure also leaves
		// responseDoc untouched.
		List<DisclosureItem> items = getItems();
		Element parentElement = responseDoc.createElement("Document");
		// responseDoc must not yet have a document element, because DOM rejects a second root with
		// a DOMException.
		responseDoc.appendChild(parentElement);
		// The default namespace is declared as an attribute, choosing seev.048 for cancellation
		// and seev.047 otherwise; the elements themselves are created without a namespace.
		parentElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", isCancellation ? CANCELLATION_SCHEMA : RESPONSE_SCHEMA);
		Element responseElement = responseDoc.createElement(isCancellation ? CANCELLATION_ELEMENT : RESPONSE_ELEMENT);
		parentElement.appendChild(responseElement);
		// In cancellation mode the response id comes before the request reference, while the
		// normal response writes it after the reference inside appendResponseElements, so child
		// order differs by mode.
		if (isCancellation) {
			responseElement.appendChild(createElement("DsclsrRspnId", String.valueOf(idSrdDisRes)));
		}
		Element ref = responseDoc.createElement("IssrDsclsrReqRef");
		responseElement.appendChild(ref);

		ref.appendChild(createElement("IssrDsclsrReqId", request.getId()));
		Element srcFinInstrmId = getRequestElement("Document/ShrhldrsIdDsclsrReq/FinInstrmId");
		// importNode makes a deep copy owned by responseDoc; appending the request node directly
		// would fail because DOM nodes cannot move between documents.
		Node dstFinInstrmId = responseDoc.importNode(srcFinInstrmId, true);
		ref.appendChild(dstFinInstrmId);

		Element srcShrhldrsDsclsrRcrdDt = getRequestElement("Document/ShrhldrsIdDsclsrReq/ShrhldrsDsclsrRcrdDt");
		Node dstShrhldrsDsclsrRcrdDt = responseDoc.importNode(srcShrhldrsDsclsrRcrdDt, true);
		ref.appendChild(dstShrhldrsDsclsrRcrdDt);

		if (!isCancellation) {
			appendResponseElements(idSrdDisRes, items, responseElement);
		} else {
			appendResponseCancellationElements(idSrdDisRes, items, responseElement);
		}
	}

	private void appendResponseCancellationElements(long idSrdDisRes, List<DisclosureItem> items, Element responseElement) {
		Element respondingIntermediary = responseDoc.createElement("RspndgIntrmy");
		responseElement.appendChild(respondingIntermediary);

		respondingIntermediary.appendChild(createElement("Nm", osb.getName()));
		Element identification = responseDoc.createElement("Id");
		respondingIntermediary.appendChild(identification);

		identification.appendChild(createElement("LEI", osb.getLei()));
	}

	/**
	 * Writes the full response layout: response id, responding intermediary, then one safekeeping
	 * account block. That block holds own-account, client-account and total balances, followed by
	 * the per-person disclosures.
	 */
	private void appendResponseElements(long idSrdDisRes, List<DisclosureItem> items, Element responseElement) throws Exception {
		responseElement.appendChild(createElement("DsclsrRspnId", String.valueOf(idSrdDisRes)));
		Element respondingIntermediary = responseDoc.createElement("RspndgIntrmy");
		responseElement.appendChild(respondingIntermediary);

		Element nameAndAddress = responseDoc.createElement("NmAndAdr");
		respondingIntermediary.appendChild(nameAndAddress);
		nameAndAddress.appendChild(createElement("Nm", osb.getName()));
		Element identification = responseDoc.createElement("Id");
		respondingIntermediary.appendChild(identification);
		// defaultString maps null to empty, so a null or empty getSwift value both fall back to
		// LEI; the account servicer below repeats the same choice.
		if (!"".equals(StringUtils.defaultString(osb.getSwift()))) {
			identification.appendChild(createElement("AnyBIC", osb.getSwift()));
		} else {
			identification.appendChild(createElement("LEI", osb.getLei()));
		}

		Element disclosureInformation = responseDoc.createElement("DsclsrInf");
		responseElement.appendChild(disclosureInformation);

		Element safekeepingAccount = responseDoc.createElement("SfkpgAcctAndHldgs");
		disclosureInformation.appendChild(safekeepingAccount);

		safekeepingAccount.appendChild(createElement("SfkpgAcct", osb.getLei()));

		Element accountServicer = responseDoc.createElement("AcctSvcr");
		safekeepingAccount.appendChild(accountServicer);
		if (!"".equals(StringUtils.defaultString(osb.getSwift()))) {
			accountServicer.appendChild(createElement("AnyBIC", osb.getSwift()));
		} else {
			accountServicer.appendChild(createElement("LEI", osb.getLei()));
		}

		Element shareholdingBalanceOnOwnAccount = responseDoc.createElement("ShrhldgBalOnOwnAcct");
		safekeepingAccount.appendChild(shareholdingBalanceOnOwnAccount);
		// The own-account sum counts getQuantityLP only for items whose own value passes the
		// minimum, e.g. minimum 100 with values 150, 80 and 120 gives 270.
		BigDecimal qtyLP = getQuantity(items, item -> item.getQuantityLP(), item -> overMinQuantity(item.getQuantityLP()));
		shareholdingBalanceOnOwnAccount.appendChild(createElement("Unit", formatNumber(qtyLP)));

		Element shareholdingBalanceOnClientAccount = responseDoc.createElement("ShrhldgBalOnClntAcct");
		safekeepingAccount.appendChild(shareholdingBalanceOnClientAccount);
		BigDecimal qtyNonLP = getQuantity(items, item -> item.getQuantityNonLP(), item -> overMinQuantity(item.getQuantityNonLP()));
		shareholdingBalanceOnClientAccount.appendChild(createElement("Unit", formatNumber(qtyNonLP)));

		Element totalShareholdingBalance = responseDoc.createElement("TtlShrhldgBal");
		safekeepingAccount.appendChild(totalShareholdingBalance);
		// The total adds the two already-filtered sums rather than the raw values.
		totalShareholdingBalance.appendChild(createElement("Unit", formatNumber(qtyLP.add(qtyNonLP))));

		Element accountSubLevel = responseDoc.createElement("AcctSubLvl");
		safekeepingAccount.appendChild(accountSubLevel);

		// Per person, each quantity counts only if it passes the minimum on its own, and the sum
		// must then pass again. With minimum 50, LP 80 and NonLP 30 give 80 and a Dsclsr; LP 30
		// and NonLP 40 give 0 and no Dsclsr. Order follows the HashMap from getItems, so it is not
		// fixed.
		for (DisclosureItem item : items) {
			BigDecimal quantity = BigDecimal.ZERO;

			if (overMinQuantity(item.getQuantityLP())) {
				quantity = quantity.add(item.getQuantityLP());
			}
			if (overMinQuantity(item.getQuantityNonLP())) {
				quantity = quantity.add(item.getQuantityNonLP());
			}

			if (overMinQuantity(quantity)) {
				Element disclosure = responseDoc.createElement("Dsclsr");
				accountSubLevel.appendChild(disclosure);

				appendAccountHolder(disclosure, item.getSfOsb());
				appendShareholdingBalance(disclosure, quantity);
			}
		}
	}

	/**
	 * Null quantities never pass. A request minimum of zero or below lets every non-null value
	 * pass; otherwise the value must be at least the minimum, e.g. minimum 100 accepts 100 and 250
	 * but not 99.5. The request minimum must be set, since compareTo is called on it.
	 */
	private boolean overMinQuantity(BigDecimal zaloga) {
		BigDecimal minQty = request.getMinQty();
		if (zaloga != null && (minQty.compareTo(BigDecimal.ZERO) <= 0 || zaloga.compareTo(minQty) >= 0)) {
			return true;
		}
		return false;
	}

	/**
	 * Sums valueSupplier over the items accepted by filter, and an empty list gives zero. The
	 * filter must reject items whose value is null, as add would throw on them.
	 */
	private BigDecimal getQuantity(List<DisclosureItem> items, Function<DisclosureItem, BigDecimal> valueSupplier, Function<DisclosureItem, Boolean> filter) {
		BigDecimal sum = BigDecimal.ZERO;
		for (DisclosureItem item : items) {
			if (filter.apply(item)) {
				sum = sum.add(valueSupplier.apply(item));
			}
		}
		return sum;
	}

	/**
	 * Writes the per-person balance with the fixed shareholding type code BENE and the quantity
	 * text from formatNumber.
	 */
	private void appendShareholdingBalance(Element disclosure, BigDecimal qty) throws Exception {
		Element shareholdingBalance = responseDoc.createElement("ShrhldgBal");
		disclosure.appendChild(shareholdingBalance);

		shareholdingBalance.appendChild(createElement("ShrhldgTp", "BENE"));

		Element quantity = responseDoc.createElement("Qty");
		shareholdingBalance.appendChild(quantity);

		quantity.appendChild(createElement("Unit", formatNumber(qty)));
	}

	/**
	 * Each holder is loaded on its own, and the local osb shadows the responding-person field.
	 * Natural persons need non-empty getIme and getNzv values or an IllegalArgumentException is
	 * thrown; whitespace-only values pass.
	 */
	private void appendAccountHolder(Element disclosure, Long sfOsb) {
		Element accountHolder = responseDoc.createElement("AcctHldr");
		disclosure.appendChild(accountHolder);

		Osb osb = em.find(Osb.class, sfOsb);
		if (osb == null) {
			throw new IllegalArgumentException(String.format("Ne najdem osebe s SfOsb %d.", sfOsb));
		}

		if (osb.isNaturalPerson()) {
			Element naturalPerson = responseDoc.createElement("NtrlPrsn");
			accountHolder.appendChild(naturalPerson);

			Element nameAndAddress = responseDoc.createElement("NmAndAdr");
			naturalPerson.appendChild(nameAndAddress);
			if ("".equals(StringUtils.defaultString(osb.getIme()))) {
				throw new IllegalArgumentException(String.format("Fizična oseba SfOsb %d ima prazno ime.", osb.getSfOsb()));
			}
			nameAndAddress.appendChild(createElement("FrstNm", osb.getIme()));
			if ("".equals(StringUtils.defaultString(osb.getNzv()))) {
				throw new IllegalArgumentException(String.format("Fizična oseba SfOsb %d ima prazen priimek.", osb.getSfOsb()));
			}
			nameAndAddress.appendChild(createElement("Srnm", osb.getNzv()));

			Element id = responseDoc.createElement("Id");
			naturalPerson.appendChild(id);

			id.appendChild(createElement("Id", String.valueOf(osb.getSfOsb())));
		} else {
			Element legalPerson = responseDoc.createElement("LglPrsn");
			accountHolder.appendChild(legalPerson);

			Element nameAndAddress = responseDoc.createElement("NmAndAdr");
			legalPerson.appendChild(nameAndAddress);
			nameAndAddress.appendChild(createElement("Nm", osb.getName()));

			Element id = responseDoc.createElement("Id");
			legalPerson.appendChild(id);
			// The legal-person id falls through LEI, then getMts as NtlRegnNb, then the numeric
			// sfOsb as ClntId, so an Id child is always written.
			if (!"".equals(StringUtils.defaultString(osb.getLei()))) {
				id.appendChild(createElement("LEI", osb.getLei()));
			} else if (!"".equals(StringUtils.defaultString(osb.getMts()))) {
				id.appendChild(createElement("NtlRegnNb", osb.getMts()));
			} else {
				id.appendChild(createElement("ClntId", String.valueOf(osb.getSfOsb())));
			}
		}
	}

	/**
	 * A null text leaves the element empty instead of failing, so an absent value produces an
	 * empty tag such as an empty LEI.
	 */
	private Element createElement(String tagName, String textContent) {
		Element element = responseDoc.createElement(tagName);
		if (textContent != null) {
			element.setTextContent(textContent);
		}
		return element;
	}

	/**
	 * Compiles the XPath on every call and takes the first match in document order. A missing
	 * node, or a match that is not an element such as an attribute or text node, throws with the
	 * path in the message.
	 */
	private Element getRequestElement(String path) throws Exception {
		Node result = (Node) getXPath().compile(path).evaluate(requestDoc, XPathConstants.NODE);
		if (result == null) {
			throw new IllegalArgumentException(String.format("Element %s ne obstaja v zahtevku.", path));
		}
		if (result.getNodeType() != Node.ELEMENT_NODE) {
			throw new IllegalArgumentException(String.format("Element %s ne obstaja v zahtevku (%d).", path, result.getNodeType()));
		}

		return (Element) result;
	}

	/**
	 * Merges this request's detail rows by getSfOsb so each person yields one DisclosureItem fed
	 * through add; the returned list keeps HashMap order.
	 */
	private List<DisclosureItem> getItems() {
		Map<Long, DisclosureItem> data = new HashMap<>();
		List<SrdDisReqSh> srcData = em.createNamedQuery("SrdDisReqSh.findByParentId", SrdDisReqSh.class).setParameter(SrdDisReqSh.PARENT_ID, request.getIdSrdDisReq())
				.getResultList();
		for (SrdDisReqSh item : srcData) {
			DisclosureItem discItem = data.get(item.getSfOsb());
			if (discItem == null) {
				discItem = new DisclosureItem(item.getSfOsb());
				data.put(discItem.getSfOsb(), discItem);
			}
			discItem.add(item);
		}

		return new ArrayList<>(data.values());
	}
}
