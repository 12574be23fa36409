/*
 * Shared XML helpers for the disclosure classes: a reusable XPath, date and number conversion with
 * a fixed dot decimal separator, and descendant element lookup. It also reads the financial
 * instrument id into a request entity and serializes a DOM document to an indented UTF-8 string.
 */
package si.galsavo.ibi.svc.util.srd;

import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import si.galsavo.ibi.entity.SrdDisReq;
import si.galsavo.ibi.svc.enums.FinInstrumentIdType;

public class XmlReader {
	/**
	 * Created once per instance and reused by subclasses through getXPath.
	 */
	private XPath xPath = XPathFactory.newInstance().newXPath();

	protected XPath getXPath() {
		return xPath;
	}


	/**
	 * Parses yyyy-MM-dd and returns midnight of that day in the JVM default zone, so the resulting
	 * instant depends on the server's zone. A malformed string throws DateTimeParseException.
	 */
	protected Date strToDate(String strDate) {
		LocalDate date = LocalDate.parse(strDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
		return Date.from(date.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant());
	}

	protected Element getRequiredChildElement(Element parent, String name) {
		Element result = getChildElement(parent, name);
		if (result == null) {
			throw new IllegalArgumentException(String.format("Element %s ne obstaja v XML dokumentu.", name));
		}

		return result;
	}

	/**
	 * getElementsByTagName searches all descendants, not only direct children, so a deeper element
	 * with the same name is returned if it comes first in document order.
	 */
	protected Element getChildElement(Element parent, String name) {
		NodeList children = parent.getElementsByTagName(name);
		return getFirstElement(children);
	}

	/**
	 * Parses with '.' as the decimal point and returns a BigDecimal because of setParseBigDecimal,
	 * e.g. "12.5" gives 12.5. Text that does not start with a number throws ParseException.
	 */
	protected BigDecimal getNumber(String strValue) throws Exception {
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		dfs.setGroupingSeparator(',');

		DecimalFormat df = new DecimalFormat("0.#################", dfs);
		df.setParseBigDecimal(true);
		return (BigDecimal) df.parse(strValue);
	}

	/**
	 * Formats with '.' and no grouping, dropping trailing zeros and keeping up to 17 fraction
	 * digits: 1500.00 gives "1500" and 12.3400 gives "12.34".
	 */
	protected String formatNumber(BigDecimal value) throws Exception {
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator('.');
		dfs.setGroupingSeparator(',');

		DecimalFormat df = new DecimalFormat("0.#################", dfs);
		return df.format(value);
	}

	private Element getFirstElement(NodeList nodes) {
		if (nodes != null) {
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					return (Element) node;
				}
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Takes the first present of ISIN, OthrId/Id and Description, storing the matching type code
	 * and text on the request; if none is present it throws.
	 */
	protected void readFinInstrument(SrdDisReq request, Element finInstrument) {
		Element id = getChildElement(finInstrument, "ISIN");
		if (id != null) {
			request.setVpIdType(FinInstrumentIdType.ISIN.code());
			request.setVpId(id.getTextContent());
		} else {
			id = getChildElement(finInstrument, "OthrId");
			if (id != null) {
				request.setVpIdType(FinInstrumentIdType.Other.code());
				Element othrId = getChildElement(id, "Id");
				request.setVpId(othrId.getTextContent());
			} else {
				id = getChildElement(finInstrument, "Description");
				if (id != null) {
					request.setVpIdType(FinInstrumentIdType.Description.code());
					request.setVpId(id.getTextContent());
				} else {
					throw new IllegalArgumentException("Napaka pri iskanju podatkov o finančnem instrumentu.");
				}
			}
		}
	}
	
	/**
	 * Serializes the whole document with indentation and an XML declaration. The encoding property
	 * only sets the declared encoding here, since a StringWriter receives characters.
	 */
	public String getXmlString(Document doc) throws Exception {
		StringWriter sw = new StringWriter();
		getTransformer(true).transform(new DOMSource(doc), new StreamResult(sw));
		
		return sw.toString();
	}

	/**
	 * The factory's indent-number sets the indent width used by the JDK's built-in transformer,
	 * which INDENT alone does not set.
	 */
	private Transformer getTransformer(boolean indent) throws TransformerFactoryConfigurationError, TransformerConfigurationException {
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		if (indent) {
			transformerFactory.setAttribute("indent-number", 2);
		}
		Transformer transformer = transformerFactory.newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
		if (indent) {
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		}
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		return transformer;
	}
}
