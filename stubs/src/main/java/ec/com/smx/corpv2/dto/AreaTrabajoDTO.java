// Stand-in for the maker's work-area DTO.
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.AreaTrabajoID;

import java.util.Collection;

public class AreaTrabajoDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private AreaTrabajoID id;
	private String nombreAreaTrabajo;
	private String codigoReferencia;
	private String estadoAreaTrabajo;
	private Integer codigoTipoAreaTrabajo;
	private String tipoAreaTrabajoValor;
	@RelationField(joinOn = {"codigoTipoAreaTrabajo=id.codigoCatalogoTipo", "tipoAreaTrabajoValor=id.codigoCatalogoValor"})
	private CatalogoValorDTO tipoAreaTrabajoDTO;
	private Integer codigoEstablecimiento;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "codigoEstablecimiento=id.codigoEstablecimiento"})
	private EstablecimientoDTO establecimientoDTO;
	private String codigoCiudad;
	@RelationField(joinOn = {"codigoCiudad=id.codigoDivGeoPol"})
	private DivisionGeoPoliticaDTO ciudadDTO;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "codigoEstablecimiento=id.codigoEstablecimiento", "codigoCiudad=id.codigoCiudad"})
	private EstablecimientoCiudadDTO establecimientoCiudadDTO;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoAreaTrabajo=codigoAreaTrabajo"})
	private Collection<FuncionarioDTO> funcionarios;
	@RelationField(joinOn = {"id.codigoCompania=id.codigoCompania", "id.codigoAreaTrabajo=id.codigoAreaTrabajo"})
	private Collection<AreaSublugarTrabajoDTO> areaSublugarTrabajoCol;
	private AreaTrabajoDTO areaTrabajoPadreDTO;
	private Collection<AreaTrabajoDTO> areasTrabajoHijas;
	private Integer numeroSubAreasTrabajo;
	private Boolean plegar;
	private String userId;

	public AreaTrabajoDTO() {
		id = new AreaTrabajoID();
	}

	public AreaTrabajoID getId() {
		return id;
	}

	public void setId(AreaTrabajoID id) {
		this.id = id;
	}

	public String getNombreAreaTrabajo() {
		return nombreAreaTrabajo;
	}

	public void setNombreAreaTrabajo(String nombreAreaTrabajo) {
		this.nombreAreaTrabajo = nombreAreaTrabajo;
	}

	public String getCodigoReferencia() {
		return codigoReferencia;
	}

	public void setCodigoReferencia(String codigoReferencia) {
		this.codigoReferencia = codigoReferencia;
	}

	public void setEstadoAreaTrabajo(String estadoAreaTrabajo) {
		this.estadoAreaTrabajo = estadoAreaTrabajo;
	}

	public void setCodigoTipoAreaTrabajo(Integer codigoTipoAreaTrabajo) {
		this.codigoTipoAreaTrabajo = codigoTipoAreaTrabajo;
	}

	public String getTipoAreaTrabajoValor() {
		return tipoAreaTrabajoValor;
	}

	public void setTipoAreaTrabajoValor(String tipoAreaTrabajoValor) {
		this.tipoAreaTrabajoValor = tipoAreaTrabajoValor;
	}

	public CatalogoValorDTO getTipoAreaTrabajoDTO() {
		return tipoAreaTrabajoDTO;
	}

	public void setTipoAreaTrabajoDTO(CatalogoValorDTO tipoAreaTrabajoDTO) {
		this.tipoAreaTrabajoDTO = tipoAreaTrabajoDTO;
	}

	public Integer getCodigoEstablecimiento() {
		return codigoEstablecimiento;
	}

	public void setCodigoEstablecimiento(Integer codigoEstablecimiento) {
		this.codigoEstablecimiento = codigoEstablecimiento;
	}

	public EstablecimientoDTO getEstablecimientoDTO() {
		return establecimientoDTO;
	}

	public void setEstablecimientoDTO(EstablecimientoDTO establecimientoDTO) {
		this.establecimientoDTO = establecimientoDTO;
	}

	public String getCodigoCiudad() {
		return codigoCiudad;
	}

	public void setCodigoCiudad(String codigoCiudad) {
		this.codigoCiudad = codigoCiudad;
	}

	public DivisionGeoPoliticaDTO getCiudadDTO() {
		return ciudadDTO;
	}

	public void setCiudadDTO(DivisionGeoPoliticaDTO ciudadDTO) {
		this.ciudadDTO = ciudadDTO;
	}

	public void setEstablecimientoCiudadDTO(EstablecimientoCiudadDTO establecimientoCiudadDTO) {
		this.establecimientoCiudadDTO = establecimientoCiudadDTO;
	}

	public Collection<FuncionarioDTO> getFuncionarios() {
		return funcionarios;
	}

	public void setFuncionarios(Collection<FuncionarioDTO> funcionarios) {
		this.funcionarios = funcionarios;
	}

	public Collection<AreaSublugarTrabajoDTO> getAreaSublugarTrabajoCol() {
		return areaSublugarTrabajoCol;
	}

	public void setAreaSublugarTrabajoCol(Collection<AreaSublugarTrabajoDTO> areaSublugarTrabajoCol) {
		this.areaSublugarTrabajoCol = areaSublugarTrabajoCol;
	}

	public AreaTrabajoDTO getAreaTrabajoPadreDTO() {
		return areaTrabajoPadreDTO;
	}

	public void setAreaTrabajoPadreDTO(AreaTrabajoDTO areaTrabajoPadreDTO) {
		this.areaTrabajoPadreDTO = areaTrabajoPadreDTO;
	}

	public Collection<AreaTrabajoDTO> getAreasTrabajoHijas() {
		return areasTrabajoHijas;
	}

	public void setAreasTrabajoHijas(Collection<AreaTrabajoDTO> areasTrabajoHijas) {
		this.areasTrabajoHijas = areasTrabajoHijas;
	}

	public void setNumeroSubAreasTrabajo(Integer numeroSubAreasTrabajo) {
		this.numeroSubAreasTrabajo = numeroSubAreasTrabajo;
	}

	public Boolean getPlegar() {
		return plegar;
	}

	public void setPlegar(Boolean plegar) {
		this.plegar = plegar;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
