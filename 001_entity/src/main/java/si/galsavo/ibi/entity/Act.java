/*
 * Maps one row of the ACT table to a JPA entity, and the named query Act.findAll loads every row.
 * The mapping annotations sit on the getters, so the provider uses property access: it reads and
 * writes each value through its getter and setter pair, and every such pair becomes a column named
 * after its property unless an annotation says otherwise. The key idAct comes from a database
 * sequence when a new instance is persisted, while callers set every other value.
 */
package si.galsavo.ibi.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the ACT database table.
 * 
 */
@Entity
@NamedQuery(name="Act.findAll", query="SELECT a FROM Act a")
public class Act implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idAct;

	private Date cas;

	private Date casOpo;

	private String cmp;

	private String cnt;

	private Date dan;

	private String db;

	private String id;

	private Long idPog;

	private String opomba;

	private Long prenos;

	private String sfAct;

	private String sfApp;

	private Long sfDog;

	private Long sfOrg;

	private BigDecimal sfVp;

	private String tbl;

	private String usr;

	public Act() {
	}


	@Id
	@GeneratedValue(generator="ActIdGenerator")
	@SequenceGenerator(name="ActIdGenerator", sequenceName="ACT_IDACT_SEQ", allocationSize=1)
	public Long getIdAct() {
		return this.idAct;
	}

	public void setIdAct(Long idAct) {
		this.idAct = idAct;
	}


	/**
	 * TIMESTAMP keeps both the date and the time of day, while casOpo and dan below are stored as
	 * DATE and lose the time part.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	public Date getCas() {
		return this.cas;
	}

	public void setCas(Date cas) {
		this.cas = cas;
	}


	@Temporal(TemporalType.DATE)
	public Date getCasOpo() {
		return this.casOpo;
	}

	public void setCasOpo(Date casOpo) {
		this.casOpo = casOpo;
	}


	public String getCmp() {
		return this.cmp;
	}

	public void setCmp(String cmp) {
		this.cmp = cmp;
	}


	/**
	 * The length of 4000 shapes the column only when the schema is generated from this mapping;
	 * setCnt itself accepts longer strings, and any limit is then enforced by the database on
	 * write.
	 */
	@Column(length = 4000)
	public String getCnt() {
		return this.cnt;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}


	@Temporal(TemporalType.DATE)
	public Date getDan() {
		return this.dan;
	}

	public void setDan(Date dan) {
		this.dan = dan;
	}


	public String getDb() {
		return this.db;
	}

	public void setDb(String db) {
		this.db = db;
	}


	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}


	public Long getIdPog() {
		return this.idPog;
	}

	public void setIdPog(Long idPog) {
		this.idPog = idPog;
	}


	public String getOpomba() {
		return this.opomba;
	}

	public void setOpomba(String opomba) {
		this.opomba = opomba;
	}


	public Long getPrenos() {
		return this.prenos;
	}

	public void setPrenos(Long prenos) {
		this.prenos = prenos;
	}


	public String getSfAct() {
		return this.sfAct;
	}

	public void setSfAct(String sfAct) {
		this.sfAct = sfAct;
	}


	public String getSfApp() {
		return this.sfApp;
	}

	public void setSfApp(String sfApp) {
		this.sfApp = sfApp;
	}


	public Long getSfDog() {
		return this.sfDog;
	}

	public void setSfDog(Long sfDog) {
		this.sfDog = sfDog;
	}


	public Long getSfOrg() {
		return this.sfOrg;
	}

	public void setSfOrg(Long sfOrg) {
		this.sfOrg = sfOrg;
	}


	public BigDecimal getSfVp() {
		return this.sfVp;
	}

	public void setSfVp(BigDecimal sfVp) {
		this.sfVp = sfVp;
	}


	public String getTbl() {
		return this.tbl;
	}

	public void setTbl(String tbl) {
		this.tbl = tbl;
	}


	public String getUsr() {
		return this.usr;
	}

	public void setUsr(String usr) {
		this.usr = usr;
	}

}
