/*
 * Tests the SRD shareholder identification XML classes. They read a disclosure request into
 * SrdDisReq and read a cancellation or a status advice into SrdDisReqLog. They also write the
 * disclosure response and the response cancellation from stored rows. REQUEST is the one request
 * the tests share: persistRequest stores it, osb adds persons and holding adds balances for it.
 * The readers work on parsed DOM documents, and the written documents are checked with XPath.
 */
package si.galsavo.ibi.svc.util.srd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

import si.galsavo.ibi.entity.Osb;
import si.galsavo.ibi.entity.SrdDisReq;
import si.galsavo.ibi.entity.SrdDisReqLog;
import si.galsavo.ibi.entity.SrdDisReqSh;
import si.galsavo.ibi.entity.SrdDisRes;
import si.galsavo.ibi.svc.Beans;
import si.galsavo.ibi.svc.enums.FinInstrumentIdType;
import si.galsavo.ibi.svc.enums.RecipientIdType;
import si.galsavo.ibi.svc.enums.RequestType;
import si.galsavo.ibi.svc.enums.SfDjv;
import si.galsavo.ibi.svc.enums.StatusAdviceStatus;

class SrdXmlTest {

	/**
	 * A namespaced seev.045 request with a threshold of 100, a record date and a deadline given as
	 * a date-time; tests change single values in it with String.replace.
	 */
	static final String REQUEST = """
			<Document xmlns="urn:iso:std:iso:20022:tech:xsd:seev.045.001.03"><ShrhldrsIdDsclsrReq>
				<IssrDsclsrReqId>REQ-1</IssrDsclsrReqId><DsclsrReqTp>NEWM</DsclsrReqTp>
				<FinInstrmId><ISIN>SI0031102120</ISIN></FinInstrmId>
				<ShrhldrsDsclsrRcrdDt><Dt><Dt>2026-12-01</Dt></Dt></ShrhldrsDsclsrRcrdDt>
				<ShrsQtyThrshld>100</ShrsQtyThrshld>
				<ReqShrHeldDt><DtClctnMtd>FIFO</DtClctnMtd></ReqShrHeldDt>
				<DsclsrRspnRcpt><Id><LEI>529900T8BM49AURSDO55</LEI></Id><RcptNm>Izdajatelj d.d.</RcptNm></DsclsrRspnRcpt>
				<IssrDsclsrDdln><Dt><DtTm>2026-12-10T10:00:00</DtTm></Dt></IssrDsclsrDdln>
			</ShrhldrsIdDsclsrReq></Document>""";

	static Document parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	static String xpath(Document doc, String path) throws Exception {
		// evaluate returns the string value, so a missing node gives an empty string and count()
		// gives a number as text, such as "2".
		return XPathFactory.newInstance().newXPath().evaluate(path, doc);
	}

	/**
	 * readXml only builds the entity, and persisting it here is what gives it the id that holdings
	 * and responses refer to.
	 */
	static SrdDisReq persistRequest(Beans beans) throws Exception {
		SrdDisReq request = new DisclosureRequestXmlReader().readXml(parse(REQUEST));
		beans.em.persist(request);
		return request;
	}

	/**
	 * In these tests sfSos is P for a legal person and F for a natural person. The response names
	 * a P row by ime and nzv joined by a space, and an F row by ime as first name and nzv as
	 * surname.
	 */
	static void osb(Beans beans, long sfOsb, String sfSos, String ime, String nzv, String lei) {
		Osb osb = new Osb();
		osb.setSfOsb(sfOsb);
		osb.setSfSos(sfSos);
		osb.setIme(ime);
		osb.setNzv(nzv);
		osb.setLei(lei);
		beans.em.persist(osb);
	}

	/**
	 * zaloga is parsed from text, so exact decimal amounts reach the writer.
	 */
	static void holding(Beans beans, SrdDisReq request, long sfOsb, String sfDjv, String zaloga) {
		SrdDisReqSh sh = new SrdDisReqSh();
		sh.setIdSrdDisReq(request.getIdSrdDisReq());
		sh.setSfOsb(sfOsb);
		sh.setSfDjv(sfDjv);
		sh.setZaloga(new BigDecimal(zaloga));
		beans.em.persist(sh);
	}

	@Test
	void requestIsReadWithInstrumentRecipientDatesAndThreshold() throws Exception {
		DisclosureRequestXmlReader reader = new DisclosureRequestXmlReader();
		// isDisclosureRequest accepts this document, and the cancellation reader rejects the same
		// document at the end of the test.
		assertTrue(reader.isDisclosureRequest(parse(REQUEST)));
		SrdDisReq request = reader.readXml(parse(REQUEST));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		assertEquals("REQ-1", request.getId());
		assertEquals("NEWM", request.getType());
		assertEquals(FinInstrumentIdType.ISIN.code(), request.getVpIdType());
		assertEquals("SI0031102120", request.getVpId());
		assertEquals(sdf.parse("2026-12-01"), request.getRecDate());
		assertEquals(sdf.parse("2026-12-10"), request.getDeadln());
		assertEquals(0, new BigDecimal(100).compareTo(request.getMinQty()));
		assertEquals("FIFO", request.getDateHeldMethod());
		assertEquals(RecipientIdType.LEI.code(), request.getRcptIdType());
		assertEquals("529900T8BM49AURSDO55", request.getRcptId());
		assertEquals("Izdajatelj d.d.", request.getRcptName());
		// A threshold with nine decimals must be kept exactly, and BigDecimal equals also compares
		// the scale.
		assertEquals(new BigDecimal("12345678.123456789"), reader.readXml(parse(REQUEST.replace(">100<", ">12345678.123456789<"))).getMinQty());
		assertFalse(new DisclosureRequestCancellationXmlReader().isDisclosureCancellationRequest(parse(REQUEST)));
	}

	@Test
	void cancellationIsMatchedThroughTheSearchFunctionOrRefused() throws Exception {
		String cancellation = """
				<Document><ShrhldrsIdDsclsrReqCxlAdvc><IssrDsclsrReqRef><IssrDsclsrReqId>REQ-1</IssrDsclsrReqId>
				<FinInstrmId><ISIN>SI0031102120</ISIN></FinInstrmId></IssrDsclsrReqRef>
				<CxlRsn>Napačen presečni datum</CxlRsn></ShrhldrsIdDsclsrReqCxlAdvc></Document>""";
		try (Beans beans = new Beans()) {
			SrdDisReq request = persistRequest(beans);
			DisclosureRequestCancellationXmlReader reader = new DisclosureRequestCancellationXmlReader();
			// The search function gets the request id, the instrument id type and the instrument
			// id and must return the stored request; here it runs the named query.
			SrdDisReqLog log = reader.readXml(parse(cancellation), (id, vpIdType, vpId) -> beans.em
					.createNamedQuery("SrdDisReq.findByRequestIdAndVpIdTypeAndVpId", SrdDisReq.class)
					.setParameter(SrdDisReq.REQUEST_ID, id).setParameter(SrdDisReq.VP_ID_TYPE, vpIdType)
					.setParameter(SrdDisReq.VP_ID, vpId).getSingleResult());
			assertEquals(request.getIdSrdDisReq(), log.getIdSrdDisReq());
			// The log row links to the request that was found, is typed as a cancellation and
			// takes its reason text from CxlRsn.
			assertEquals(RequestType.Cancel.code(), log.getType());
			assertEquals("Napačen presečni datum", log.getCancelReason());

			// A search that returns null makes readXml throw, with a message naming all three
			// keys.
			IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
					() -> reader.readXml(parse(cancellation), (id, vpIdType, vpId) -> null));
			assertEquals("Ne najdem zahtevka za razkritje z ID REQ-1, tipom ID papirja ISIN in ID papirja SI0031102120.", e.getMessage());
		}
	}

	@Test
	void statusAdviceIsAcceptedOrRejectedWithItsReasons() throws Exception {
		try (Beans beans = new Beans()) {
			SrdDisRes response = new SrdDisRes();
			response.setIdSrdDisReq(persistRequest(beans).getIdSrdDisReq());
			beans.em.persist(response);
			// The advice refers to the response by its generated id, and %s takes the status
			// element.
			String advice = "<Document><ShrhldrIdDsclsrRspnStsAdvc><DsclsrRspnId>" + response.getIdSrdDisRes()
					+ "</DsclsrRspnId><RspnRcptnSts>%s</RspnRcptnSts></ShrhldrIdDsclsrRspnStsAdvc></Document>";
			// Unlike the request readers, this reader is given the EntityManager, because it must
			// find the response the advice refers to.
			DisclosureResponseStatusAdviceReader reader = new DisclosureResponseStatusAdviceReader(beans.em);

			SrdDisReqLog accepted = reader.readXml(parse(String.format(advice, "<Accptd/>")));
			assertEquals(StatusAdviceStatus.Accepted.code(), accepted.getStatus());
			assertEquals(RequestType.Status.code(), accepted.getType());
			// The log row carries the request id of the response the advice refers to.
			assertEquals(response.getIdSrdDisReq().longValue(), accepted.getIdSrdDisReq());

			Document rejected = parse(String.format(advice, "<Rjctd><Rsn><RsnCd><Cd>IREF</Cd></RsnCd><AddtlRsnInf>Napačna referenca</AddtlRsnInf></Rsn>"
					+ "<Rsn><RsnCd><Prtry><Id>X1</Id></Prtry></RsnCd></Rsn></Rjctd>"));
			assertEquals(StatusAdviceStatus.Rejected.code(), reader.readXml(rejected).getStatus());
			String nl = System.lineSeparator();
			// Reasons are numbered from 1 and separated by a blank line; a reason without extra
			// text is just its number and code, as in "2. X1".
			assertEquals("1. IREF - Napačna referenca" + nl + nl + "2. X1", reader.getRejectReason(rejected));
			// A rejection with no specified reason gives a fixed message instead of an empty text.
			assertEquals("Razlog za zavrnitev ni naveden.", reader.getRejectReason(parse(String.format(advice, "<Rjctd><NoSpcfdRsn>NORE</NoSpcfdRsn></Rjctd>"))));
			// An id with no response row makes readXml throw.
			assertThrows(IllegalArgumentException.class, () -> reader.readXml(parse(advice.replace(">" + response.getIdSrdDisRes() + "<", ">999<"))));
		}
	}

	@Test
	void responseXmlDisclosesHoldingsOverTheThreshold() throws Exception {
		try (Beans beans = new Beans()) {
			SrdDisReq request = persistRequest(beans);
			// Osb 1 is the responding intermediary, picked by the fourth argument of
			// generateResponseXml, and its LEI is expected under RspndgIntrmy.
			osb(beans, 1, "P", "Borzno posredniška hiša", "d.d.", "5299001BPH00000000IB");
			osb(beans, 10, "F", "Janez", "Novak", null);
			osb(beans, 20, "P", "Zavarovalnica", "d.d.", "529900ZAV00000000012");
			osb(beans, 30, "P", "Mala družba", "d.o.o.", null);
			// The expected values sum balances per holder and SF_DJV before comparing them with
			// the threshold of 100. Holder 10 has 150 on own account and 30 on K, holder 20 has
			// 120 plus 80, which is 200 on K, and holder 30 has 50.
			holding(beans, request, 10, SfDjv.LP.code(), "150");
			holding(beans, request, 10, "K", "30");
			holding(beans, request, 20, "K", "120");
			holding(beans, request, 20, "K", "80");
			holding(beans, request, 30, "K", "50");
			Document response = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			// The writer fills a fresh empty Document; 1 picks the intermediary and 7 becomes
			// DsclsrRspnId.
			new DisclosureResponseXmlWriter(beans.em).generateResponseXml(parse(REQUEST), response, request, 1, 7);

			String root = "Document/ShrhldrsIdDsclsrRspn/";
			String account = root + "DsclsrInf/SfkpgAcctAndHldgs/";
			assertEquals("7", xpath(response, root + "DsclsrRspnId"));
			assertEquals("SI0031102120", xpath(response, root + "IssrDsclsrReqRef/FinInstrmId/ISIN"));
			assertEquals("5299001BPH00000000IB", xpath(response, root + "RspndgIntrmy/Id/LEI"));
			// Only sums over 100 count: 150 on own account from holder 10 and 200 on client
			// account from holder 20, for a total of 350. Holder 10's 30 and holder 30's 50 are
			// left out.
			assertEquals("150", xpath(response, account + "ShrhldgBalOnOwnAcct/Unit"));
			assertEquals("200", xpath(response, account + "ShrhldgBalOnClntAcct/Unit"));
			assertEquals("350", xpath(response, account + "TtlShrhldgBal/Unit"));
			// Two holders pass the threshold, one natural and one legal person, told apart by the
			// NtrlPrsn and LglPrsn elements.
			assertEquals("2", xpath(response, "count(" + account + "AcctSubLvl/Dsclsr)"));
			String natural = account + "AcctSubLvl/Dsclsr[AcctHldr/NtrlPrsn]/";
			assertEquals("Janez|Novak|10|150", xpath(response, "concat(" + natural + "AcctHldr/NtrlPrsn/NmAndAdr/FrstNm,'|',"
					+ natural + "AcctHldr/NtrlPrsn/NmAndAdr/Srnm,'|'," + natural + "AcctHldr/NtrlPrsn/Id/Id,'|'," + natural + "ShrhldgBal/Qty/Unit)"));
			String legal = account + "AcctSubLvl/Dsclsr[AcctHldr/LglPrsn]/";
			assertEquals("Zavarovalnica d.d.|529900ZAV00000000012|200", xpath(response, "concat(" + legal + "AcctHldr/LglPrsn/NmAndAdr/Nm,'|',"
					+ legal + "AcctHldr/LglPrsn/Id/LEI,'|'," + legal + "ShrhldgBal/Qty/Unit)"));

			// zahtevek brez praga (ShrsQtyThrshld): razkrijejo se vsi imetniki
			request.setMinQty(BigDecimal.ZERO);
			Document all = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			new DisclosureResponseXmlWriter(beans.em).generateResponseXml(parse(REQUEST), all, request, 1, 8);
			assertEquals("430", xpath(all, account + "TtlShrhldgBal/Unit"));
			assertEquals("3", xpath(all, "count(" + account + "AcctSubLvl/Dsclsr)"));
		}
	}

	@Test
	void cancellationXmlNamesTheResponseAndTheIntermediary() throws Exception {
		try (Beans beans = new Beans()) {
			SrdDisReq request = persistRequest(beans);
			osb(beans, 1, "P", "Borzno posredniška hiša", "d.d.", "5299001BPH00000000IB");
			Document cancellation = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			DisclosureResponseXmlWriter writer = new DisclosureResponseXmlWriter(beans.em);
			writer.generateCancellationXml(parse(REQUEST), cancellation, request, 1, 7);

			String root = "Document/ShrhldrIdDsclsrRspnCxlAdvc/";
			// The cancellation uses the seev.048 namespace, set as a plain xmlns attribute that
			// getAttribute can read.
			assertEquals("urn:iso:std:iso:20022:tech:xsd:seev.048.001.01", cancellation.getDocumentElement().getAttribute("xmlns"));
			// The cancellation repeats the request id and the record date from the parsed request,
			// and names the intermediary by ime and nzv together with its LEI.
			assertEquals("7|REQ-1|2026-12-01|Borzno posredniška hiša d.d.|5299001BPH00000000IB", xpath(cancellation, "concat(" + root + "DsclsrRspnId,'|',"
					+ root + "IssrDsclsrReqRef/IssrDsclsrReqId,'|'," + root + "IssrDsclsrReqRef/ShrhldrsDsclsrRcrdDt/Dt/Dt,'|',"
					+ root + "RspndgIntrmy/Nm,'|'," + root + "RspndgIntrmy/Id/LEI)"));
			// getXmlString writes an XML declaration with UTF-8 encoding.
			assertTrue(writer.getXmlString(cancellation).startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\""));
			// There is no Osb row 99, so naming it as the intermediary makes the writer throw.
			assertThrows(IllegalArgumentException.class, () -> writer.generateCancellationXml(parse(REQUEST),
					DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument(), request, 99, 7));
		}
	}
}
