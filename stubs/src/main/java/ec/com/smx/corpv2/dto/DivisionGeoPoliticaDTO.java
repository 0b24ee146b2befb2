// Stand-in for the maker's geopolitical-division DTO (country, province, canton, city, parish, sector).
package ec.com.smx.corpv2.dto;

import java.util.Collection;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.DivisionGeoPoliticaID;

public class DivisionGeoPoliticaDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private DivisionGeoPoliticaID id;
	private String nombreDivGeoPol;
	private String tipoDivGeoPol;
	private String codigoDivGeoPolPadre;
	private String codigoDivGeoPolRoot;
	private String codigoTelefonico;
	private String estado;
	@RelationField(joinOn = {"codigoDivGeoPolPadre=id.codigoDivGeoPol"})
	private DivisionGeoPoliticaDTO divisionGeoPoliticaPadreDTO;
	@RelationField(joinOn = {"codigoDivGeoPolRoot=id.codigoDivGeoPol"})
	private DivisionGeoPoliticaDTO divisionGeoPoliticaRaizDTO;
	@RelationField(joinOn = {"id.codigoDivGeoPol=codigoCiudad"})
	private Collection<AreaTrabajoDTO> areasTrabajo;

	public DivisionGeoPoliticaDTO() {
		id = new DivisionGeoPoliticaID();
	}

	public DivisionGeoPoliticaID getId() {
		return id;
	}

	public void setId(DivisionGeoPoliticaID id) {
		this.id = id;
	}

	public String getNombreDivGeoPol() {
		return nombreDivGeoPol;
	}

	public void setNombreDivGeoPol(String nombreDivGeoPol) {
		this.nombreDivGeoPol = nombreDivGeoPol;
	}

	public void setTipoDivGeoPol(String tipoDivGeoPol) {
		this.tipoDivGeoPol = tipoDivGeoPol;
	}

	public String getCodigoDivGeoPolPadre() {
		return codigoDivGeoPolPadre;
	}

	public void setCodigoDivGeoPolPadre(String codigoDivGeoPolPadre) {
		this.codigoDivGeoPolPadre = codigoDivGeoPolPadre;
	}

	public String getCodigoDivGeoPolRoot() {
		return codigoDivGeoPolRoot;
	}

	public void setCodigoDivGeoPolRoot(String codigoDivGeoPolRoot) {
		this.codigoDivGeoPolRoot = codigoDivGeoPolRoot;
	}

	public String getCodigoTelefonico() {
		return codigoTelefonico;
	}

	public void setCodigoTelefonico(String codigoTelefonico) {
		this.codigoTelefonico = codigoTelefonico;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public DivisionGeoPoliticaDTO getDivisionGeoPoliticaPadreDTO() {
		return divisionGeoPoliticaPadreDTO;
	}

	public void setDivisionGeoPoliticaPadreDTO(DivisionGeoPoliticaDTO divisionGeoPoliticaPadreDTO) {
		this.divisionGeoPoliticaPadreDTO = divisionGeoPoliticaPadreDTO;
	}

	public DivisionGeoPoliticaDTO getDivisionGeoPoliticaRaizDTO() {
		return divisionGeoPoliticaRaizDTO;
	}

	public void setDivisionGeoPoliticaRaizDTO(DivisionGeoPoliticaDTO divisionGeoPoliticaRaizDTO) {
		this.divisionGeoPoliticaRaizDTO = divisionGeoPoliticaRaizDTO;
	}

	public Collection<AreaTrabajoDTO> getAreasTrabajo() {
		return areasTrabajo;
	}

	public void setAreasTrabajo(Collection<AreaTrabajoDTO> areasTrabajo) {
		this.areasTrabajo = areasTrabajo;
	}
}
