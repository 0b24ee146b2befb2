/*
 * Backs a warehouse-structure tree view. It loads work areas from the logistics service, stores
 * tooltip texts in each area's dynamic properties, and folds or unfolds a node by loading its
 * children on demand. Each constructor either just sets the company or also runs a first query
 * through ConsultaBodegaUtil (by employee, by search filter or by parent area), and each then
 * creates a fresh NuevaBodega, which nuevoHijo primes with a parent and the next catalog type
 * before a child is saved. The type catalog is loaded once into tipoAreaTrabajoCol and reused.
 * consultarBodegas and plegarDesplegarIndiv log service failures and show them as JSF error
 * messages instead of throwing.
 */
package ec.com.smx.corpv2.web.util.bodegas;

import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.AreaSublugarTrabajoDTO;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.vo.AreaTrabajoVO;
import ec.com.smx.corpv2.web.util.common.jsf.ConsultaUtil;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;
import ec.com.smx.framework.jsf.commons.components.MenuContextual;
import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.sic.cliente.common.Logeable;
import ec.com.smx.sic.cliente.common.SICConstantes;
import ec.com.smx.sic.cliente.common.bodega.EnumCatalogoValorBodega;
import ec.com.smx.sic.cliente.common.bodega.EnumTipoCatalogoBodega;
import ec.com.smx.sic.cliente.common.factory.SICFactory;
import ec.com.smx.sic.cliente.mdl.dto.BodegaDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang3.BooleanUtils;

public class EstructuraBodega implements Serializable{

	private Integer codigoCompania;
	private String codigoFuncionario;
	/**
	 * Set by consultarBodegasPorFuncionario or by its setter, and kept apart from areasTrabajo,
	 * which holds the rows that mostrarTooltip decorates.
	 */
	private Collection<BodegaDTO> areTraCol;
	/**
	 * Current top rows of the tree; consultarBodegas and consultarSubbodegas replace this
	 * collection rather than merge into it.
	 */
	private Collection<AreaTrabajoDTO> areasTrabajo;
	/**
	 * Cache of the area-type catalog, which nuevoHijo searches by orden to find a child's type.
	 */
	private Collection<CatalogoValorDTO> tipoAreaTrabajoCol;
	private AreaTrabajoVO filtroAreaTrabajoVO;
	private NuevaBodega nuevaBodega;
	private MenuContextual menuContextual;
	
	public EstructuraBodega(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
		// Every constructor uses the shared SICConstantes.USERID as the saving user, not
		// codigoFuncionario.
		this.nuevaBodega = new NuevaBodega(codigoCompania, SICConstantes.USERID);
	}
	
	public EstructuraBodega(Integer codigoCompania, String codigoFuncionario) {
		this.codigoCompania = codigoCompania;
		this.codigoFuncionario = codigoFuncionario;
		// nuevaBodega is still null while the helper runs on this instance.
		ConsultaBodegaUtil.consultarBodegasPorFuncionario(this);
		this.nuevaBodega = new NuevaBodega(codigoCompania, SICConstantes.USERID);
	}
	
	public EstructuraBodega(AreaTrabajoVO filtroAreaTrabajoVO) {
		// With a null filter no query runs and codigoCompania stays null, so the NuevaBodega below
		// gets a null company.
		if(filtroAreaTrabajoVO != null) {
			this.filtroAreaTrabajoVO = filtroAreaTrabajoVO;
			this.codigoCompania = filtroAreaTrabajoVO.getBaseDTO().getId().getCodigoCompania();
			ConsultaBodegaUtil.consultarBodegas(filtroAreaTrabajoVO, this);
			// Loaded here only if the catalog is still null after the query helper has run.
			if(tipoAreaTrabajoCol == null) {//TIPO_AREA_TRABAJO
				tipoAreaTrabajoCol = ConsultaUtil.cargarCatalogoValor(EnumTipoCatalogoBodega.TIPO_AREA_TRABAJO.getTipoCatalogo());
			}
		}
		this.nuevaBodega = new NuevaBodega(codigoCompania, SICConstantes.USERID);
	}
	
	public EstructuraBodega(AreaTrabajoDTO areaTrabajoDTO) {
		// The argument must be non-null; its company code is set before the child query runs.
		this.codigoCompania = areaTrabajoDTO.getId().getCodigoCompania();
		ConsultaBodegaUtil.consultarSubbodegas(areaTrabajoDTO, this);
		this.nuevaBodega = new NuevaBodega(codigoCompania, SICConstantes.USERID);
	}

	/**
	 * Builds a FuncionarioDTO that carries only the employee code and asks the ConsultaBodegaUtil
	 * instance for that employee's warehouses in codigoCompania, storing them in areTraCol.
	 */
	private void consultarBodegasPorFuncionario() {
		Logeable.LOG_SICV2.info("Entro a  consultarBodegasPorFuncionario");
		FuncionarioDTO funcionarioDTO = new FuncionarioDTO();
		funcionarioDTO.getId().setCodigoFuncionario(this.codigoFuncionario);
		areTraCol = ConsultaBodegaUtil.getInstancia().consultarSubbodegasPorFuncionario(this.codigoCompania, funcionarioDTO);
	}

	/**
	 * Metodo que se consulta un lugar de trabajo por el c&oacute;digo pasado
	 */
	public void consultarBodegas(AreaTrabajoVO areaTrabajoVO) {
		try{
			Logeable.LOG_SICV2.info("Entro a EstructuraBodega.consultarBodegas()");
			// Cleared first so that, if the search throws, the field is left null rather than
			// holding the previous result.
			areasTrabajo = null;
			areasTrabajo = SICFactory.getInstancia().bodega.getEstructuraLogisticaServicio().buscarAreaTrabajo(areaTrabajoVO);
			mostrarTooltip(areasTrabajo);
		}catch(Exception e){
			Logeable.LOG_SICV2.error("Error al buscar Bodegas {}", e);
			// The error goes to the page as a message with no component id; the caller sees no
			// exception.
			MessagesController.addError(null, e.getMessage());
		}
	}
	

	public Collection<CatalogoValorDTO> getTipoAreaTrabajoCol() {
		// The catalog is fetched on the first call, and the same collection is returned
		// afterwards.
		if(tipoAreaTrabajoCol == null) {//TIPO_AREA_TRABAJO
			tipoAreaTrabajoCol = ConsultaUtil.cargarCatalogoValor(EnumTipoCatalogoBodega.TIPO_AREA_TRABAJO.getTipoCatalogo());
		}
		return tipoAreaTrabajoCol;
	}


	/**
	 * Gives each area a new dynamic-property map, dropping any earlier entries, in which tooltip
	 * and toolTipIcono start as empty char arrays. Both texts are then set from the type's orden:
	 * for 1 only when plegar is FALSE (null does not count), for 2 and 3 always; any other orden
	 * keeps the empty placeholders. Example: orden "2" gets the new-bodega label and "Obtener
	 * bodega". The collection must not be null.
	 */
	@SuppressWarnings("unchecked")
	public void mostrarTooltip(Collection<AreaTrabajoDTO> areaTrabajoDTOs) {
		for (AreaTrabajoDTO areaTrabajoDTO : areaTrabajoDTOs) {
			
			Map<String, Object> map = new HashMap();
			map.put("tooltip", new char[0]);
			areaTrabajoDTO.setDynamicProperties(map);

			Map<String, Object> mapToolTip = new HashMap();
			mapToolTip.put("toolTipIcono", new char[0]);
			areaTrabajoDTO.getDynamicProperties().putAll(mapToolTip);

			if ((areaTrabajoDTO.getTipoAreaTrabajoDTO().getOrden().equalsIgnoreCase("1")) && (BooleanUtils.isFalse(areaTrabajoDTO.getPlegar()))){
				areaTrabajoDTO.getDynamicProperties().put("tooltip", CorpCommonWebResources.getString("etiqueta.nuevo.cd"));
				areaTrabajoDTO.getDynamicProperties().put("toolTipIcono", "Obtener cd");
			}
			
			if (areaTrabajoDTO.getTipoAreaTrabajoDTO().getOrden().equalsIgnoreCase("2")){
				areaTrabajoDTO.getDynamicProperties().put("tooltip", CorpCommonWebResources.getString("etiqueta.nueva.bodega"));
				areaTrabajoDTO.getDynamicProperties().put("toolTipIcono", "Obtener bodega");
			}
			
			if (areaTrabajoDTO.getTipoAreaTrabajoDTO().getOrden().equalsIgnoreCase("3")){
				areaTrabajoDTO.getDynamicProperties().put("tooltip", CorpCommonWebResources.getString("etiqueta.nuevo.subbodega"));
				areaTrabajoDTO.getDynamicProperties().put("toolTipIcono", "Obtener subbodega");
			}
		}
	}

	/**
	 * Replaces areasTrabajo with the direct children of the given area under the hierarchy
	 * relation type and links each child back to it. With no children, areasTrabajo becomes an
	 * empty list, not null. There is no try block, so service errors reach the caller.
	 */
	public void consultarSubbodegas(AreaTrabajoDTO areaTrabajoDTO){
		Collection<AreaSublugarTrabajoDTO> areaSublugarTrabajoCol;
		Logeable.LOG_SICV2.info("Entro a consultar subareas de trabajo");
		areaSublugarTrabajoCol = SICFactory.getInstancia().bodega.getEstructuraLogisticaServicio().obtenerAreasSublugarTrabajo(areaTrabajoDTO.getId().getCodigoAreaTrabajo(), CorporativoConstantes.TIPO_RELACION_JERARQUIA_AREA_TRABAJO);
		areasTrabajo = new ArrayList<AreaTrabajoDTO>();
		if (CollectionUtils.isNotEmpty(areaSublugarTrabajoCol)){
			for (AreaSublugarTrabajoDTO relacionBodegaDTO : areaSublugarTrabajoCol) {
				relacionBodegaDTO.getSubLugarTrabajoDTO().setAreaTrabajoPadreDTO(areaTrabajoDTO);
				areasTrabajo.add(relacionBodegaDTO.getSubLugarTrabajoDTO());
			}
		}
		mostrarTooltip(areasTrabajo);
	}
	
	/**
	 * Metodo que se utiliza para plegar o desplegar registros, solo al elemento específico
	 * @param areaTrabajoDTO
	 */
	public void plegarDesplegarIndiv(AreaTrabajoDTO areaTrabajoDTO) {
		try {
			Logeable.LOG_SICV2.info("Entro a EstructuraBodega.plegarDesplegarIndiv()");
			Collection<AreaTrabajoDTO> areaTrabajoDTOs = null;
			
			// Children are fetched only while the cached list is empty, so later toggles reuse it;
			// an area that has no children is queried again on each toggle.
			if (CollectionUtils.isEmpty(areaTrabajoDTO.getAreaSublugarTrabajoCol()) ) {
				areaTrabajoDTO.setAreaSublugarTrabajoCol(SICFactory.getInstancia().bodega.getEstructuraLogisticaServicio().obtenerAreasSublugarTrabajo(areaTrabajoDTO.getId().getCodigoAreaTrabajo(), CorporativoConstantes.TIPO_RELACION_JERARQUIA_AREA_TRABAJO));
			}
				
			areaTrabajoDTOs = new ArrayList<AreaTrabajoDTO>();
			// Children are linked and decorated on every call but are not added to areasTrabajo;
			// they stay reachable only through the parent's collection.
			for(AreaSublugarTrabajoDTO relacionBodegaDTO:areaTrabajoDTO.getAreaSublugarTrabajoCol()){
				areaTrabajoDTOs.add(relacionBodegaDTO.getSubLugarTrabajoDTO());
				relacionBodegaDTO.getSubLugarTrabajoDTO().setAreaTrabajoPadreDTO(areaTrabajoDTO);
			}
			mostrarTooltip(areaTrabajoDTOs);
			
			// The toggle runs last, so a failed child load leaves plegar unchanged.
			asignarPlegar(areaTrabajoDTO);
		} catch (Exception e) {
			Logeable.LOG_SICV2.error("Error al plegar o desplegar registros {}", e);
			MessagesController.addError(null, e.getMessage());
		}
	}

	/**
	 * Metodo que plega o despliega los elementos al cual se le dio click
	 * @param areaTrabajoDTO
	 */
	private void asignarPlegar(final AreaTrabajoDTO areaTrabajoDTO) {
			// TRUE counts as unfolded. TRUE becomes FALSE without touching the icon text. FALSE or
			// null becomes TRUE after the icon text switches to a collapse label chosen by the
			// area's catalog value (MBO, CDT or BOD); any other value keeps its current text.
			if (BooleanUtils.isTrue(areaTrabajoDTO.getPlegar())) {
				areaTrabajoDTO.setPlegar(Boolean.FALSE);
			} else {
				if (areaTrabajoDTO.getTipoAreaTrabajoValor().equalsIgnoreCase(EnumCatalogoValorBodega.VALOR_BODEGA_MBO.getCodigoCatalogoValor())){
					areaTrabajoDTO.getDynamicProperties().put("toolTipIcono", "Contraer cd");
				}
				if (areaTrabajoDTO.getTipoAreaTrabajoValor().equalsIgnoreCase(EnumCatalogoValorBodega.VALOR_AREA_TRABAJO_CDT.getCodigoCatalogoValor())){
					areaTrabajoDTO.getDynamicProperties().put("toolTipIcono", "Contraer bodega ");
				}				
				if (areaTrabajoDTO.getTipoAreaTrabajoValor().equalsIgnoreCase(EnumCatalogoValorBodega.VALOR_BODEGA_BOD.getCodigoCatalogoValor())){
					areaTrabajoDTO.getDynamicProperties().put("toolTipIcono", "Contraer subbodega");
				}
				areaTrabajoDTO.setPlegar(Boolean.TRUE);
			}
	}
	
	public void nuevoHijo(AreaTrabajoDTO areaTrabajoDTO) {
		Logeable.LOG_SICV2.info("Entro a crear nuevo hijo de la bodega{}", areaTrabajoDTO.getTipoAreaTrabajoValor());
		// The child type is the catalog entry whose orden is one above the parent's, so a parent
		// with orden "2" gets the entry with orden 3. orden must be numeric text, or parseInt
		// throws.
		final Integer orden = Integer.parseInt(areaTrabajoDTO.getTipoAreaTrabajoDTO().getOrden()) + 1;
		@SuppressWarnings("serial")
		CatalogoValorDTO cVDto = (CatalogoValorDTO) CollectionUtils.find(getTipoAreaTrabajoCol(), new Predicate(){
			@Override
			public boolean evaluate(Object elemento) {
				CatalogoValorDTO cvDto = (CatalogoValorDTO) elemento;
				// An Integer compared with an int, so orden unboxes and the two values compare
				// numerically.
				return orden == Integer.parseInt(cvDto.getOrden());
			}
		});
		// A catalog entry with that orden must exist: CollectionUtils.find returns null when none
		// matches, and asignarBodegaPadre reads that entry's id.
		nuevaBodega.asignarBodegaPadre(areaTrabajoDTO, cVDto);
	}
	
	public void obtenerMenu(AreaTrabajoDTO areaTrabajoDTO) {
		
	}

	public Collection<BodegaDTO> getAreTraCol() {
		return areTraCol;
	}

	public void setAreTraCol(Collection<BodegaDTO> areTraCol) {
		this.areTraCol = areTraCol;
	}

	public Integer getCodigoCompania() {
		return codigoCompania;
	}

	public void setCodigoCompania(Integer codigoCompania) {
		this.codigoCompania = codigoCompania;
	}

	public String getCodigoFuncionario() {
		return codigoFuncionario;
	}

	public void setCodigoFuncionario(String codigoFuncionario) {
		this.codigoFuncionario = codigoFuncionario;
	}

	public Collection<AreaTrabajoDTO> getAreasTrabajo() {
		return areasTrabajo;
	}

	public void setAreasTrabajo(Collection<AreaTrabajoDTO> areasTrabajo) {
		this.areasTrabajo = areasTrabajo;
	}

	public AreaTrabajoVO getFiltroAreaTrabajoVO() {
		return filtroAreaTrabajoVO;
	}

	public void setFiltroAreaTrabajoVO(AreaTrabajoVO filtroAreaTrabajoVO) {
		this.filtroAreaTrabajoVO = filtroAreaTrabajoVO;
	}

	public NuevaBodega getNuevaBodega() {
		return nuevaBodega;
	}

	public void setNuevaBodega(NuevaBodega nuevaBodega) {
		this.nuevaBodega = nuevaBodega;
	}
	
	/**
	 * Lets a caller preload the catalog so that getTipoAreaTrabajoCol skips the query.
	 */
	public void setTipoAreaTrabajoCol(
			Collection<CatalogoValorDTO> tipoAreaTrabajoCol) {
		this.tipoAreaTrabajoCol = tipoAreaTrabajoCol;
	}

	public MenuContextual getMenuContextual() {
		return menuContextual;
	}

	public void setMenuContextual(MenuContextual menuContextual) {
		this.menuContextual = menuContextual;
	}

	
	
}
