/*
 * Maps the RPT_OBDELAVE table to a JPA entity keyed by a primitive long idReport, and
 * RptObdelave.findAll loads every row. No generator is declared, so callers assign idReport; being
 * primitive, it defaults to 0 and is never null. Annotations on the getters put the entity on
 * property access, and every value besides the key is a string.
 */
package si.galsavo.ibi.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The persistent class for the RPT_OBDELAVE database table.
 * 
 */
@Entity
@Table(name="RPT_OBDELAVE")
@NamedQuery(name="RptObdelave.findAll", query="SELECT r FROM RptObdelave r")
public class RptObdelave implements Serializable {

	private static final long serialVersionUID = 1L;

	private long idReport;

	private String genPdf;

	private String genRpt;

	private String opis;

	private String rptFile;

	private String savePdf;

	private String sqlFile;

	private String vrsta;

	public RptObdelave() {
	}


	@Id
	public long getIdReport() {
		return this.idReport;
	}

	public void setIdReport(long idReport) {
		this.idReport = idReport;
	}


	public String getGenPdf() {
		return this.genPdf;
	}

	public void setGenPdf(String genPdf) {
		this.genPdf = genPdf;
	}


	public String getGenRpt() {
		return this.genRpt;
	}

	public void setGenRpt(String genRpt) {
		this.genRpt = genRpt;
	}


	public String getOpis() {
		return this.opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}


	/**
	 * RPT_FILE and SQL_FILE are named explicitly. The other columns follow the provider's default
	 * naming, so renaming their getters renames their columns.
	 */
	@Column(name="RPT_FILE")
	public String getRptFile() {
		return this.rptFile;
	}

	public void setRptFile(String rptFile) {
		this.rptFile = rptFile;
	}


	public String getSavePdf() {
		return this.savePdf;
	}

	public void setSavePdf(String savePdf) {
		this.savePdf = savePdf;
	}


	@Column(name="SQL_FILE")
	public String getSqlFile() {
		return this.sqlFile;
	}

	public void setSqlFile(String sqlFile) {
		this.sqlFile = sqlFile;
	}


	public String getVrsta() {
		return this.vrsta;
	}

	public void setVrsta(String vrsta) {
		this.vrsta = vrsta;
	}

}
