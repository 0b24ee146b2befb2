/*
 * Static lookup helpers for JSF pages that query catalog values, work areas, classifications,
 * subclassifications, articles and article-local rows. Each builds a filter DTO with the wanted
 * field values, relations and ordering, then passes it to the data service of SICFactory or
 * CorporativoFactory. Most errors are logged; many also add a fatal JSF message, and the helpers
 * then return null or leave the target untouched. The buscar/plegar pairs fill a child collection
 * on a DTO and later set it back to null, so a tree view can expand and collapse one node at a
 * time. A lazily created shared instance serves the few instance methods.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.framework.common.util.ColeccionesUtil;
import ec.com.smx.framework.jsf.commons.session.datamanager.SessionDataManagerBase;
import ec.com.smx.framework.jsf.commons.util.ContenedorUtil;
import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.sic.cliente.common.SICConstantes;
import ec.com.smx.sic.cliente.common.factory.SICFactory;
import ec.com.smx.sic.cliente.mdl.dto.ArticuloDTO;
import ec.com.smx.sic.cliente.mdl.dto.ArticuloLocalDTO;
import ec.com.smx.sic.cliente.mdl.dto.ArticuloPrecioDTO;
import ec.com.smx.sic.cliente.mdl.dto.BodegaDTO;
import ec.com.smx.sic.cliente.mdl.dto.ClasificacionDTO;
import ec.com.smx.sic.cliente.mdl.dto.ProveedorClasificacionDTO;
import ec.com.smx.sic.cliente.mdl.dto.SubClasificacionDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.BooleanUtils;

public class ConsultaUtil implements CorporativoLogger, Serializable  {

	/**
	 * Shared instance, created on the first getInstancia call and reused after that; it holds no
	 * per-call state.
	 */
	private static ConsultaUtil instancia;
	
	/**
	 * Synchronized, so two threads calling at once cannot each see null and build separate
	 * instances.
	 */
	public synchronized static ConsultaUtil getInstancia() {
		if (instancia == null) {
			instancia = new ConsultaUtil();
		}
		return instancia;
	}
	
	/**
	 * Active catalog values of one type, from the SIC administration service; returns null when
	 * the query throws, so callers must check for null as well as for empty.
	 */
	public static Collection<CatalogoValorDTO> cargarCatalogoValor(Integer catalogoTipo) {
		CatalogoValorDTO catFiltro = null;
		Collection<CatalogoValorDTO> tipos = null;
		try{	
			catFiltro = new CatalogoValorDTO();
			catFiltro.getId().setCodigoCatalogoTipo(catalogoTipo);
			// Uses the boolean active constant, while cargarCatalogoValor2 filters with the
			// numeric SIC one.
			catFiltro.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
			
			tipos = SICFactory.getInstancia().administracion.getDataService().findObjects(catFiltro);
			return tipos;
		}catch(Exception e){
			LOG.error("", e);
			return null;
		}finally{
			catFiltro = null;
		}
	}
	
	/**
	 * Obtiene los catalogos independientemente del sistema al que estan adscritos.
	 * @param catalogoTipo
	 * @return
	 */
	@Deprecated
	@SuppressWarnings("unchecked")
	public static ContenedorUtil<CatalogoValorDTO> cargarCatalogoValor2(Integer catalogoTipo) {
		CatalogoValorDTO catFiltro = null;
		List<SelectItem> items = null;
		ContenedorUtil<CatalogoValorDTO> cont = null;
		try{	
			catFiltro = new CatalogoValorDTO();
			// Rows come back ordered ascending on the two named fields.
			catFiltro.setOrderByField(OrderBy.orderAsc("nombreCatalogoValor", "orden"));
			catFiltro.getId().setCodigoCatalogoTipo(catalogoTipo);
			catFiltro.setEstado(SICConstantes.ESTADO_ACTIVO_NUMERICO);
			Collection<CatalogoValorDTO> tipos = CorporativoFactory.getInstancia().getDataService().findObjects(catFiltro);
			// An empty result leaves cont null, so callers get null both for no rows and for a
			// failed query; a null collection from findObjects would throw here and also end as
			// null.
			if(!tipos.isEmpty()){
				cont = new ContenedorUtil<CatalogoValorDTO>();
				cont.setObjectCol(tipos);
				items = new ArrayList<SelectItem>();
				for(CatalogoValorDTO dto :tipos){
					// Each option's value is the catalog value code and its label is the name;
					// obtenerCatalogoValorList instead uses the whole DTO as the value.
					items.add(new SelectItem(dto.getId().getCodigoCatalogoValor(), dto.getNombreCatalogoValor()));
				}
				cont.setItems(items);
			}
		}catch(Exception e){
			LOG.error("", e);
		}finally{
			catFiltro = null;
		}
		return cont;
	}
	
	
	/**
	 * Retorna los valores de los atributos de request que cumplan con patron dado.
	 * @param patron
	 * @return
	 */
	public static Collection<String> getRequestParameterValuesByPrefix(String patron){
		// Walks every request parameter name and keeps the value of those that start with patron;
		// the match is case-sensitive and a null patron throws.
		Iterator<String> parametrosRequest =  FacesContext.getCurrentInstance().getExternalContext().getRequestParameterNames();
		List<String> params = new ArrayList<String>();
		String parametroActual;
		while (parametrosRequest.hasNext()) {
			parametroActual = parametrosRequest.next();
			if(parametroActual.startsWith(patron)){
				// The parameter map yields one String per name, so a parameter sent several times
				// adds a single value here. Example: with patron "sel_" and parameters sel_1=A,
				// sel_2=B, x=C the result is [A, B].
				params.add(FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get(parametroActual));
			}
		}
		// No match gives null rather than an empty list.
		if(params.isEmpty()){
			params = null;
		}
		return params;
	}
	

	/**
	 * Retorna todos los registros de AreaTrabajo disponibles.
	 * @param codigoCompania
	 * @return
	 */
	public static Collection<AreaTrabajoDTO> cargarLocalesDisponibles(Integer codigoCompania) {
		AreaTrabajoDTO locFiltro = null;
		Collection<AreaTrabajoDTO> locales;
		try{
			locFiltro = new AreaTrabajoDTO();
			// Restricts to one company and to active work areas; a null company code leaves that
			// field out of the filter values.
			locFiltro.getId().setCodigoCompania(codigoCompania);
			locFiltro.setEstadoAreaTrabajo(SICConstantes.ESTADO_ACTIVO_LITERAL);
			// The empty EstablecimientoDTO carries no filter values and brings the establishment
			// relation into the query.
			locFiltro.setEstablecimientoDTO(new EstablecimientoDTO());
			locFiltro.setOrderByField(OrderBy.orderAsc("codigoEstablecimiento", "id.codigoAreaTrabajo"));
			locales = CorporativoFactory.getInstancia().getDataService().findObjects(locFiltro);
			return locales;
		}catch(Exception e){
			LOG.error("", e);
			return null;
		}
		finally{
			locFiltro = null;
		}
	}
	
	/**
	 * Carga las divisiones de la clasificaion.
	 * @return
	 */
	public static List<ClasificacionDTO> buscarDivisiones() {
		// The session bean is read before the try; if it is absent, sdm is null and the call on
		// the next lines throws inside the try, which ends in a logged error, a fatal message and
		// a null return.
		SessionDataManagerBase sdm = (SessionDataManagerBase)((FacesContext.getCurrentInstance().getExternalContext()).getSessionMap().get("sessionDataManagerBase"));
		try {
			ClasificacionDTO clasificacionFiltro = new ClasificacionDTO();
			clasificacionFiltro.getId().setCodigoCompania(sdm.getCompanyDto().getCompanyId());
			clasificacionFiltro.setCodigoClasificacionPadre(null);
			// Top-level rows only: no parent code, level 1, active, of the division type, ordered
			// by their code.
			clasificacionFiltro.setNivelClasificacion(1L);
			clasificacionFiltro.setEstadoClasificacion(SICConstantes.ESTADO_ACTIVO_NUMERICO);
			clasificacionFiltro.setCodigoTipoClasificacion(SICConstantes.TIPCLA_DIVISION);
			clasificacionFiltro.setOrderByField(OrderBy.orderAsc("id.codigoClasificacion"));
			// The cast assumes the data service returns a List for this query.
			return (List<ClasificacionDTO>) SICFactory.getInstancia().administracion.getDataService().findObjects(clasificacionFiltro);
		} catch (Exception e) {
			LOG.error("consultarDivisiones", e);
			MessagesController.addFatal(null, e.getMessage());
			return null;
		}
		finally{
			sdm=null;
		}
	}
	
	/**
	 * Retorna las clasificaciones, segun el nivel de jerarquia que se necesite. 
	 * Las clasificaciones se obtienen segun el proveedor indicado.
	 * 
	 * @param codigoCompania,codigoProveedor, codigoBodega, nivelObtener, codigoClasificacion, codigoClasificacionPadre
	 * @return
	 */
	public static List<ClasificacionDTO> buscarClasificacionPorNivel(Integer codigoCompania,String codigoProveedor,
			String codigoBodega,
			Integer nivelObtener,String codigoClasificacion,
			String codigoClasificacionPadre) {
		try {
			ClasificacionDTO clasificacionFiltro = new ClasificacionDTO();
			/*
			*Se obtienen todos los subgrupos a partir de la division,
			**/
			if(nivelObtener==1){
				clasificacionFiltro.setClasificacionPadre(new ClasificacionDTO());
				// Inner joins to parent and grandparent keep only rows that have both, and the
				// distinct parameter is taken over the grandparent relation.
				clasificacionFiltro.getClasificacionPadre().setJoinType(RelationField.JoinType.INNER);
				
				clasificacionFiltro.getClasificacionPadre().setClasificacionPadre(new ClasificacionDTO());
				clasificacionFiltro.getClasificacionPadre().getClasificacionPadre().setJoinType(RelationField.JoinType.INNER);
				
				clasificacionFiltro.setCriteriaSearch(new CriteriaSearch());
				clasificacionFiltro.getCriteriaSearch().addDistinctSearchParameter(new String[]{"clasificacionPadre.clasificacionPadre"});
			}
			
			/*
			*Se obtienen todas las clasificaciones a partir del subgrupo
			 **/
			if(nivelObtener==2){
				// Level 2 narrows through the parent relation and takes distinct over
				// clasificacionPadre.
				clasificacionFiltro.setClasificacionPadre(new ClasificacionDTO());
				clasificacionFiltro.getClasificacionPadre().setCodigoClasificacionPadre(codigoClasificacionPadre);
				clasificacionFiltro.getClasificacionPadre().getId().setCodigoClasificacion(codigoClasificacion);
				// The parent is also limited to the department type, in addition to its own code and its
				// parent code.
				clasificacionFiltro.getClasificacionPadre().setCodigoTipoClasificacion(SICConstantes.TIPCLA_DEPARTAMENTO);
				
				clasificacionFiltro.setCriteriaSearch(new CriteriaSearch());
				clasificacionFiltro.getCriteriaSearch().addDistinctSearchParameter(new String[]{"clasificacionPadre"});
				clasificacionFiltro.setOrderByField(OrderBy.orderAsc("clasificacionPadre.id.codigoClasificacion"));
			}
			
			/*
			 * Se obtienen las clasificaciones a partir de la clasificacion
			 * */
			if(nivelObtener==3){
				// Level 3 filters the classification itself by its own code and its parent code;
				// no distinct parameter is added.
				clasificacionFiltro.setCodigoClasificacionPadre(codigoClasificacionPadre);
				clasificacionFiltro.getId().setCodigoClasificacion(codigoClasificacion);
				
				clasificacionFiltro.setCriteriaSearch(new CriteriaSearch());
				clasificacionFiltro.setOrderByField(OrderBy.orderAsc("id.codigoClasificacion"));
			}
			// With a provider code, an active ProveedorClasificacionDTO carrying that code is
			// added to the filter collection, restricting matches to classifications linked to
			// that provider.
			if(codigoProveedor!=null){
				clasificacionFiltro.setProveedorClasificacionCol(new ArrayList<ProveedorClasificacionDTO>());
				ProveedorClasificacionDTO proveedorClasificacionDTO = new ProveedorClasificacionDTO();
				proveedorClasificacionDTO.setEstadoProveedorClasificacion(SICConstantes.ESTADO_ACTIVO_NUMERICO);
				proveedorClasificacionDTO.getId().setCodigoProveedor(codigoProveedor);
				clasificacionFiltro.getProveedorClasificacionCol().add(proveedorClasificacionDTO);
			}
			
			if(codigoBodega!=null){
				clasificacionFiltro.setCodigoBodega(codigoBodega);
			}
			// The company code is set at every level, after the level-specific filters.
			clasificacionFiltro.getId().setCodigoCompania(codigoCompania);
			// findDistinct returns ClasificacionDTO rows, which are then passed through
			// ColeccionesUtil.sort on id.codigoClasificacion; the cast assumes that call returns a
			// List.
			Collection<ClasificacionDTO> lista=ColeccionesUtil.sort(SICFactory.getInstancia().administracion.getDataService().findDistinct(clasificacionFiltro,ClasificacionDTO.class), 1, "id.codigoClasificacion");
			return (List<ClasificacionDTO>)lista;
		}catch(Exception e) {
			LOG.error("consultarDivisiones", e);
			MessagesController.addFatal(null, e.getMessage());
			return null;
		}
	}
	
	/**
	 * Consulta las clasificaciones hijas de una clasificacion
	 * 
	 * @param clasificacion
	 * @param relacionBodega
	 * @param codigosClasificacionPorExcluir
	 */
	public static void buscarClasificacionesHijas(ClasificacionDTO clasificacion, Boolean relacionBodega, List<String> codigosClasificacionPorExcluir) { 
		try {
			ClasificacionDTO clasificacionFiltro = new ClasificacionDTO();
			clasificacionFiltro.getId().setCodigoCompania(clasificacion.getId().getCodigoCompania());
			// Children are found by having this classification's code as their parent code, within
			// the same company, active and ordered by code.
			clasificacionFiltro.setCodigoClasificacionPadre(clasificacion.getId().getCodigoClasificacion());
			clasificacionFiltro.setEstadoClasificacion(SICConstantes.ESTADO_ACTIVO_NUMERICO);
			clasificacionFiltro.setOrderByField(OrderBy.orderAsc("id.codigoClasificacion"));
			// BooleanUtils.isTrue treats a null flag as false, so the bodega relation is added
			// only for Boolean.TRUE.
			if(BooleanUtils.isTrue(relacionBodega)){
				clasificacionFiltro.setBodegaDTO(new BodegaDTO());
			}
			// A null or empty exclusion list adds no criterion; otherwise the codes go into an IN
			// comparison on id.codigoClasificacion with the Boolean.TRUE flag.
			if(CollectionUtils.isNotEmpty(codigosClasificacionPorExcluir)){
				clasificacionFiltro.setCriteriaSearch(new CriteriaSearch());
				clasificacionFiltro.getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter("id.codigoClasificacion",
						ComparatorTypeEnum.IN_COMPARATOR, Boolean.TRUE, new Object[]{codigosClasificacionPorExcluir}));
			}
			clasificacion.setClasificacionCol(SICFactory.getInstancia().administracion.getDataService().findObjects(clasificacionFiltro));
		} catch (Exception e) {
			LOG.error("consultarDivisiones", e);
			MessagesController.addFatal(null, e.getMessage());
		}
	}
	
	/**
	 * Pliega las clasificaciones hijas quitando su coleccion
	 * 
	 * @param clasificacion
	 */
	public void plegarClasificacionesHijas(ClasificacionDTO clasificacion){ 
		try {
			clasificacion.setClasificacionCol(null);
		} catch (Exception e) {
			LOG.error("consultarDivisiones", e);
			MessagesController.addFatal(null, e.getMessage());
		}
	}
	
	/**
	 * Consulta las subclasificaciones de una clasificacion
	 * 
	 * @param clasificacion
	 */
	public void buscarSubClasificaciones(ClasificacionDTO clasificacion){ 
		try {
			SubClasificacionDTO subClasificacionFiltro = new SubClasificacionDTO();
			subClasificacionFiltro.setEstadoSubClasificacion(SICConstantes.ESTADO_ACTIVO_NUMERICO);
			subClasificacionFiltro.getId().setCodigoClasificacion(clasificacion.getId().getCodigoClasificacion());
			subClasificacionFiltro.getId().setCodigoCompania(clasificacion.getId().getCodigoCompania());
			clasificacion.setSubClasificacionCol(SICFactory.getInstancia().administracion.getDataService().findObjects(subClasificacionFiltro));
		} catch (Exception e) {
			LOG.error("consultando Subclasificaciones", e);
			MessagesController.addFatal(null, e.getMessage());
		}
	}
	
	/**
	 * Pliega las subclasificaciones quitando su coleccion
	 * 
	 * @param clasificacion
	 */
	public void plegarSubClasificaciones(ClasificacionDTO clasificacion){ 
		try {
			clasificacion.setSubClasificacionCol(null);
		} catch (Exception e) {
			LOG.error("plegando subclasificaciones", e);
			MessagesController.addFatal(null, e.getMessage());
		}
	}
	
	/**
	 * Consulta los articulos activos de una subclasificacion
	 * 
	 * @param subclasificacion
	 */
	public static void buscarArticulosHijos(SubClasificacionDTO subclasificacion){ 
		try {
			ArticuloDTO articuloFiltro = new ArticuloDTO();
			articuloFiltro.setEstadoArticulo(SICConstantes.ESTADO_ACTIVO_NUMERICO);
			articuloFiltro.setArticuloPrecioCol(new ArrayList<ArticuloPrecioDTO>());
			// The empty ArticuloPrecioDTO in the price collection adds no filter values, only that
			// relation.
			articuloFiltro.getArticuloPrecioCol().add(new ArticuloPrecioDTO());
			articuloFiltro.setCodigoClasificacion(subclasificacion.getId().getCodigoClasificacion());
			articuloFiltro.setCodigoSubClasificacion(subclasificacion.getId().getCodigoSubClasificacion());
			articuloFiltro.getId().setCodigoCompania(subclasificacion.getId().getCodigoCompania());
			subclasificacion.setArticuloCol(SICFactory.getInstancia().administracion.getDataService().findObjects(articuloFiltro));
		} catch (Exception e) {
			LOG.error("consultando Articulos hijos de suclasificacion", e);
			MessagesController.addFatal(null, e.getMessage());
		}
	}
	
	/**
	 * Pliega los articulos de una subclasificacion quitando su coleccion
	 * 
	 * @param subclasificacion
	 */
	public static void plegarArticulosHijos(SubClasificacionDTO subclasificacion){ 
		try {
			subclasificacion.setArticuloCol(null);
		} catch (Exception e) {
			LOG.error("plegando articulos hijos de suclasificacion", e);
			MessagesController.addFatal(null, e.getMessage());
		}
	}
	
	/**
	 * Consulta los articulos locales activos de un articulo
	 * 
	 * @param articuloDTO
	 */
	public static void buscarArticulosLocalesHijos(ArticuloDTO articuloDTO){ 
		try {
			ArticuloLocalDTO articuloLocalFiltro = new ArticuloLocalDTO();
			articuloLocalFiltro.setLocal(new AreaTrabajoDTO());
			articuloLocalFiltro.setEstadoArticuloLocal(SICConstantes.ESTADO_ACTIVO_NUMERICO);
			articuloLocalFiltro.getId().setCodigoArticulo(articuloDTO.getId().getCodigoArticulo());
			articuloLocalFiltro.getId().setCodigoCompania(articuloDTO.getId().getCodigoCompania());
			articuloDTO.setArticuloLocalCol(SICFactory.getInstancia().administracion.getDataService().findObjects(articuloLocalFiltro));
		} catch (Exception e) {
			LOG.error("consultando Articulos locales hijos de suclasificacion", e);
			MessagesController.addFatal(null, e.getMessage());
		}
	}
	
	/**
	 * Pliega los articulos locales de un articulo quitando su coleccion
	 * 
	 * @param articuloDTO
	 */
	public static void plegarArticulosLocalesHijos(ArticuloDTO articuloDTO){ 
		try {
			articuloDTO.setArticuloLocalCol(null);
		} catch (Exception e) {
			LOG.error("plegando articulos locales hijos de suclasificacion", e);
			MessagesController.addFatal(null, e.getMessage());
		}
	}
	
	/**
	 * Builds select options from cargarCatalogoValor; that call runs before the try, but it
	 * catches its own errors and returns null.
	 */
	public List<SelectItem> obtenerCatalogoValorList(Integer catalogoTipo) {
		Collection<CatalogoValorDTO> catalogoValorCol = cargarCatalogoValor(catalogoTipo);
		List<SelectItem> catalogoValorList = null;
		  try {
			  // A null or empty catalog collection leaves the list null instead of empty.
			  if (!CollectionUtils.isEmpty(catalogoValorCol)) {
				  catalogoValorList = new ArrayList<SelectItem>();	
				  for (CatalogoValorDTO catalogoValorDTO : catalogoValorCol) {
					  // The option value is the whole CatalogoValorDTO, not its code as in
					  // cargarCatalogoValor2.
					  catalogoValorList.add(new SelectItem(catalogoValorDTO, catalogoValorDTO.getNombreCatalogoValor()));
				  }
			  }
		  } catch (Exception e) {
			  LOG.error("obtenerCatalogoValor", e);
			  MessagesController.addFatal(null, e.getMessage());
		  }
		  return catalogoValorList;
	}
}
