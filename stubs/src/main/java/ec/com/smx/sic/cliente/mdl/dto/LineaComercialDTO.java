// Stand-in for the maker's commercial line DTO.
package ec.com.smx.sic.cliente.mdl.dto;

import java.util.Collection;
import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioFuncionalidadDTO;
import ec.com.smx.sic.cliente.mdl.dto.id.LineaComercialID;

public class LineaComercialDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private LineaComercialID id;
	private Long codigoLineaComercialPadre;
	private String nombre;
	private String estado;
	private Integer codigoEstablecimiento;
	@RelationField(joinOn = {"codigoEstablecimiento=id.codigoEstablecimiento", "id.codigoCompania=id.codigoCompania"})
	private EstablecimientoDTO establecimiento;
	@RelationField(joinOn = {"id.codigoLineaComercial=codigoLineaComercialPadre", "id.codigoCompania=id.codigoCompania"})
	private Collection<LineaComercialDTO> subLineaComercialCol;
	@RelationField(joinOn = {"id.codigoLineaComercial=codigoLineaComercial", "id.codigoCompania=id.codigoCompania"})
	private Collection<LineaComercialClasificacionDTO> lineaComercialClasificaciones;
	@RelationField(joinOn = {"id.codigoLineaComercial=codigoLineaComercial", "id.codigoCompania=id.codigoCompania"})
	private Collection<LineaComercialFuncionarioDTO> lineaComercialFuncionarios;

	public LineaComercialDTO() {
		this.id = new LineaComercialID();
	}

	public LineaComercialID getId() {
		return id;
	}

	public void setId(LineaComercialID id) {
		this.id = id;
	}

	public Long getCodigoLineaComercialPadre() {
		return codigoLineaComercialPadre;
	}

	public void setCodigoLineaComercialPadre(Long codigoLineaComercialPadre) {
		this.codigoLineaComercialPadre = codigoLineaComercialPadre;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public Integer getCodigoEstablecimiento() {
		return codigoEstablecimiento;
	}

	public void setCodigoEstablecimiento(Integer codigoEstablecimiento) {
		this.codigoEstablecimiento = codigoEstablecimiento;
	}

	public void setEstablecimiento(EstablecimientoDTO establecimiento) {
		this.establecimiento = establecimiento;
	}

	public void setSubLineaComercialCol(Collection<LineaComercialDTO> subLineaComercialCol) {
		this.subLineaComercialCol = subLineaComercialCol;
	}

	public Collection<LineaComercialClasificacionDTO> getLineaComercialClasificaciones() {
		return lineaComercialClasificaciones;
	}

	public void setLineaComercialClasificaciones(Collection<LineaComercialClasificacionDTO> lineaComercialClasificaciones) {
		this.lineaComercialClasificaciones = lineaComercialClasificaciones;
	}

	public Collection<LineaComercialFuncionarioDTO> getLineaComercialFuncionarios() {
		return lineaComercialFuncionarios;
	}

	public void setLineaComercialFuncionarios(Collection<LineaComercialFuncionarioDTO> lineaComercialFuncionarios) {
		this.lineaComercialFuncionarios = lineaComercialFuncionarios;
	}

	/** Whether an employee of this line holds the functionality. */
	public Boolean getTieneFuncionalidadIngresada(String codigoFuncionalidad) {
		if (lineaComercialFuncionarios != null) {
			for (LineaComercialFuncionarioDTO lineaFuncionario : lineaComercialFuncionarios) {
				FuncionarioDTO funcionario = lineaFuncionario.getFuncionario();
				if (funcionario != null && funcionario.getFuncionarioFuncionalidades() != null) {
					for (VistaFuncionarioFuncionalidadDTO funcionalidad : funcionario.getFuncionarioFuncionalidades()) {
						if (funcionalidad.getId() != null && codigoFuncionalidad != null
								&& codigoFuncionalidad.equals(funcionalidad.getId().getCodigoFuncionalidad())) {
							return Boolean.TRUE;
						}
					}
				}
			}
		}
		return Boolean.FALSE;
	}

	/** Whether a sub-line held, or one below it, has an employee with the functionality. */
	public Boolean getTieneHijosFuncionalidadIngresada(String codigoFuncionalidad) {
		if (subLineaComercialCol != null) {
			for (LineaComercialDTO subLinea : subLineaComercialCol) {
				if (subLinea.getTieneFuncionalidadIngresada(codigoFuncionalidad) || subLinea.getTieneHijosFuncionalidadIngresada(codigoFuncionalidad)) {
					return Boolean.TRUE;
				}
			}
		}
		return Boolean.FALSE;
	}
}
