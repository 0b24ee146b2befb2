/*
 * Builds and manages a selectable tree of commercial lines for a JSF page, made of
 * EstructuraLineaComercialTransient nodes. cargarArbolLineaComercial runs one query-by-template
 * for the current user's LineaComercialFuncionarioDTO rows. It then hands the results to one of
 * two builders, chosen by traerSoloLineasNoUsuario. One builder nests each line's division,
 * department and classification chain under it. The other keeps only lines that carry
 * codigoFuncionalidad and nests under each a group of officials holding it. Tree events then mark
 * nodes expanded or selected, push a selection down the subtree and keep
 * estructurasLineaComercialSeleccionadas in step; they only walk the tree, so
 * cargarArbolLineaComercial must run first.
 */
package ec.com.smx.corpv2.web.util.common.jsf.lineacomercial;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.common.util.EstablecimientosConstantes;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.VistaFuncionarioFuncionalidadDTO;
import ec.com.smx.corpv2.dto.id.EstablecimientoID;
import ec.com.smx.corpv2.dto.id.VistaFuncionarioFuncionalidadID;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;
import ec.com.smx.framework.common.util.transformer.GetInvokerTransformer;
import ec.com.smx.frameworkv2.security.dto.UserDto;
import ec.com.smx.sic.cliente.common.SICConstantes;
import ec.com.smx.sic.cliente.common.factory.SICFactory;
import ec.com.smx.sic.cliente.mdl.dto.ClasificacionDTO;
import ec.com.smx.sic.cliente.mdl.dto.LineaComercialClasificacionDTO;
import ec.com.smx.sic.cliente.mdl.dto.LineaComercialDTO;
import ec.com.smx.sic.cliente.mdl.dto.LineaComercialFuncionarioDTO;
import ec.com.smx.sic.cliente.mdl.nopersistente.EstructuraLineaComercialTransient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.PredicateUtils;
import org.richfaces.component.UITree;
import org.richfaces.event.TreeToggleEvent;

/**
 * LOG, used by every logging call here, is not declared in the class and comes through the
 * CorporativoLogger interface.
 */
public class LineaComercialController implements
		CorporativoLogger, Serializable{

	/**
	 * Root nodes of the tree, in the order the query returned them; sub-lines, classifications and
	 * officials hang below these and are not listed here. A new list replaces it on each
	 * cargarArbolLineaComercial call.
	 */
	private List<EstructuraLineaComercialTransient> lineasComerciales = new ArrayList<EstructuraLineaComercialTransient>();

	/**
	 * Selected nodes keyed by their codigoEstructura string, filled by marcarLineaComercial,
	 * seleccionarHijos and marcarSeleccionado. Nodes that share a code share one entry, the last
	 * one put winning.
	 */
	private Map<String, EstructuraLineaComercialTransient> estructurasLineaComercialSeleccionadas = new HashMap<String, EstructuraLineaComercialTransient>();

	/**
	 * Only written here, as false on each load and through its setter; nothing in this class reads
	 * it.
	 */
	private Boolean extenderArbol;
	/**
	 * Set as the user id of the official in the query template on every load, in both query modes.
	 */
	private String usuarioIdActual;
	/**
	 * Picks the query shape and builder in cargarArbolLineaComercial. True uses classification
	 * templates and obtenerLineasComercialesDelUsuario; false uses official functionality
	 * templates and obtenerLineasComercialesFuncionalidad. marcarSeleccionado also reads it to
	 * decide whether to locate the clicked node in the tree.
	 */
	private Boolean traerSoloLineasNoUsuario;

	/**
	 * Matched against each line in obtenerLineasComercialesFuncionalidad and against each
	 * official's functionalities in verificarFuncionalidad.
	 */
	private String codigoFuncionalidad; // Determina la funcionalidad a buscar para las lineas
	/**
	 * Also decides which node types marcarLineaComercial and seleccionarHijos put in or remove
	 * from the selection map; nodes of other types still get their seleccionado flag changed.
	 */
	private Boolean seleccionarLineasOFuncionariosNoClasificaciones; // Determina si va a seleccionar lineas comerciales y funcionarios o clasificaciones y distribuciones,
																     // con verdadero me refiero a lineas comerciales y con falso a clasificaciones y distribuciones

	public LineaComercialController(String codigoFuncionalidad,String usuarioIdActual, Boolean traerSoloLineasNoUsuario, Boolean seleccionarLineasOFuncionariosNoClasificaciones) {
		// The constructor only stores settings; the tree stays empty until
		// cargarArbolLineaComercial runs.
		this.usuarioIdActual = usuarioIdActual;
		this.traerSoloLineasNoUsuario = traerSoloLineasNoUsuario;
		this.codigoFuncionalidad=codigoFuncionalidad;
		this.seleccionarLineasOFuncionariosNoClasificaciones = seleccionarLineasOFuncionariosNoClasificaciones;
	}

	/**
	 * Discards the previous tree and selections, queries the current user's active line-official
	 * rows and rebuilds lineasComerciales. Any exception is logged and swallowed, so a failure
	 * leaves the tree as far as it got, possibly empty. The event argument is not used.
	 */
	public void cargarArbolLineaComercial(ActionEvent evt) {
		Map<String, EstructuraLineaComercialTransient> lineasComercialesESTMap = null;
		/// columnas a buscar
		LineaComercialDTO plantillaLineaComercialDTO = null;
		EstablecimientoDTO establecimientoPlantilla = null;
		LineaComercialFuncionarioDTO lineaComercialFuncionarioPlantilla = null;
		FuncionarioDTO funcionarioPlantilla = null;
		Collection<LineaComercialFuncionarioDTO> lineasComercialesFuncionarioResultantes = null;

		try{
			extenderArbol=Boolean.FALSE;

			// inicializando clases
			lineasComerciales=new ArrayList<EstructuraLineaComercialTransient>();
			// Selections from a previous load are dropped here, so nodes selected before a reload
			// are not carried over.
			estructurasLineaComercialSeleccionadas = new HashMap<String, EstructuraLineaComercialTransient>();
			// Holds every line node built in this load, keyed by line code. The builders look up a
			// line's parent here, and the map is discarded when the method returns.
			lineasComercialesESTMap=new HashMap<String, EstructuraLineaComercialTransient>();
			plantillaLineaComercialDTO = new LineaComercialDTO();
			establecimientoPlantilla = new EstablecimientoDTO();
			lineaComercialFuncionarioPlantilla = new LineaComercialFuncionarioDTO();
			funcionarioPlantilla = new FuncionarioDTO();
			// This official template carries only the current user id; it is attached below to the
			// top-level line-official template.
			UserDto usuarioPlantilla = new UserDto();
			usuarioPlantilla.setUserId(usuarioIdActual);
			funcionarioPlantilla.setUsuarioDTO(usuarioPlantilla);


			// With the flag true, the line template names its active classifications with their
			// department and division parents, three levels deep, which armarEstructuraComercial
			// later walks upward. With false, it names the line's officials with their
			// functionality views and user data, which armarArbolCompradores and
			// verificarFuncionalidad read.
			if(traerSoloLineasNoUsuario){
				Collection<LineaComercialClasificacionDTO> lineaComercialClasificaciones = null;
				LineaComercialClasificacionDTO lineaComercialClasificacionPlantilla = null;
				ClasificacionDTO clasificacionPlantilla = null;
				lineaComercialClasificaciones = new ArrayList<LineaComercialClasificacionDTO>();
				lineaComercialClasificacionPlantilla = new LineaComercialClasificacionDTO();
				clasificacionPlantilla = new ClasificacionDTO();

				ClasificacionDTO departamento = new ClasificacionDTO();
				ClasificacionDTO division = new ClasificacionDTO();
				// para la division
				division.setCodigoTipoEstructura(null);
				division.setValorTipoEstructura(null);
				// Division and department restrict their state through a join criterion, while the
				// leaf classification sets the state field directly; type code and value are
				// cleared on all three levels.
				division.addJoinCriteriaSearchParameter(new CriteriaSearchParameter("estadoClasificacion", ComparatorTypeEnum.EQUAL_COMPARATOR, new String[]{SICConstantes.ESTADO_ACTIVO_NUMERICO}));

				//para el departamento
				departamento.setClasificacionPadre(division);
				departamento.setCodigoTipoEstructura(null);
				departamento.setValorTipoEstructura(null);
				departamento.addJoinCriteriaSearchParameter(new CriteriaSearchParameter("estadoClasificacion", ComparatorTypeEnum.EQUAL_COMPARATOR, new String[]{SICConstantes.ESTADO_ACTIVO_NUMERICO}));

				// Para la clasificacion
				clasificacionPlantilla.setClasificacionPadre(departamento);
				clasificacionPlantilla.setCodigoTipoEstructura(null);
				clasificacionPlantilla.setValorTipoEstructura(null);
				clasificacionPlantilla.setEstadoClasificacion(SICConstantes.ESTADO_ACTIVO_NUMERICO);

				// armando el arbol de la plantilla
				lineaComercialClasificacionPlantilla.setClasificacion(clasificacionPlantilla);
				lineaComercialClasificacionPlantilla.setEstado(SICConstantes.ESTADO_ACTIVO_NUMERICO);
				lineaComercialClasificaciones.add(lineaComercialClasificacionPlantilla);
				plantillaLineaComercialDTO.setLineaComercialClasificaciones(lineaComercialClasificaciones);
			}else{
				Collection<VistaFuncionarioFuncionalidadDTO> funcionarioFuncionalidades = null;
				funcionarioFuncionalidades = new ArrayList<VistaFuncionarioFuncionalidadDTO>();
				// The empty functionality view and the blank UserDto put those relations into the
				// official template. verificarFuncionalidad checks SearchDTO.isLoaded before
				// reading the views.
				funcionarioFuncionalidades.add(new VistaFuncionarioFuncionalidadDTO());

				Collection<LineaComercialFuncionarioDTO> lineaComercialFuncionarios = null;
				lineaComercialFuncionarios = new ArrayList<LineaComercialFuncionarioDTO>();
				LineaComercialFuncionarioDTO lineaFuncionario = new LineaComercialFuncionarioDTO();// se coloca la plantilla
				FuncionarioDTO funcionario = new FuncionarioDTO();
				// para el funcionario
				funcionario.setFuncionarioFuncionalidades(funcionarioFuncionalidades);
				funcionario.setUsuarioDTO(new UserDto());
				// Se arma la plantilla
				lineaFuncionario.setFuncionario(funcionario);
				lineaFuncionario.setEstado(SICConstantes.ESTADO_ACTIVO_NUMERICO);
				lineaComercialFuncionarios.add(lineaFuncionario);
				plantillaLineaComercialDTO.setLineaComercialFuncionarios(lineaComercialFuncionarios);
			}

			// This outer template is what findObjects receives: an active row for the current
			// user, joined to the line template built above.
			lineaComercialFuncionarioPlantilla.setFuncionario(funcionarioPlantilla);
			lineaComercialFuncionarioPlantilla.setEstado(SICConstantes.ESTADO_ACTIVO_NUMERICO);

			Collection<LineaComercialDTO> subLineas = null;
			LineaComercialDTO subLineaComercialPlantilla = null;
			subLineas = new HashSet<LineaComercialDTO>();
			subLineaComercialPlantilla = new LineaComercialDTO();
			// Sub-lines are restricted to the active state through a join criterion; a HashSet
			// holds the single sub-line template.
			subLineaComercialPlantilla.addJoinCriteriaSearchParameter(new CriteriaSearchParameter("estado", ComparatorTypeEnum.EQUAL_COMPARATOR, new String[]{SICConstantes.ESTADO_ACTIVO_NUMERICO}));
			subLineas.add(subLineaComercialPlantilla);

			plantillaLineaComercialDTO.setSubLineaComercialCol(subLineas);

			// Every line is restricted to the one establishment given by the constant, parsed to
			// an integer.
			establecimientoPlantilla.getId().setCodigoEstablecimiento(Integer.parseInt(EstablecimientosConstantes.ESTABLECIMIENTO_CORPORACION_FAVORITA));
			plantillaLineaComercialDTO.setEstablecimiento(establecimientoPlantilla);
			plantillaLineaComercialDTO.setEstado(SICConstantes.ESTADO_ACTIVO_NUMERICO);
			// The builders only nest a sub-line under a parent already processed, so this order
			// decides nesting. A parent whose code sorts after its child's code leaves that child
			// at root level.
			plantillaLineaComercialDTO.setOrderByField(OrderBy.orderAsc("id.codigoLineaComercial"));

			lineaComercialFuncionarioPlantilla.setLineaComercial(plantillaLineaComercialDTO);

			// Each returned row carries its line, from which the builders read code, name, parent
			// code and the classifications or officials requested by the template.
			lineasComercialesFuncionarioResultantes = SICFactory.getInstancia().administracion.getDataService().findObjects(lineaComercialFuncionarioPlantilla);
			if(traerSoloLineasNoUsuario) {
				LOG.info("Va a buscar solo las lineas del usuario: "+usuarioIdActual);
				obtenerLineasComercialesDelUsuario(lineasComercialesESTMap, lineasComercialesFuncionarioResultantes);
			}else {
				LOG.info("Va a buscar todas las lineas");
				obtenerLineasComercialesFuncionalidad(lineasComercialesESTMap, lineasComercialesFuncionarioResultantes);
			}

			LOG.info("lineasComerciales: "+lineasComerciales.size());
		}catch (Exception e) {
			LOG.error("Error al cargar el arbol de linea comercial",e);
		}

	}

	/**
	 * Builds the tree for the classification mode. A row whose line has no parent code becomes a
	 * titled root. A row with a parent code nests under that parent if it is already in
	 * lineasComercialesESTMap, and otherwise becomes a root. Each line with classifications gets
	 * its chain from armarArbolEstructuraComercial, with a fresh map per line, so classification
	 * nodes are never shared between lines.
	 */
	private void obtenerLineasComercialesDelUsuario(Map<String, EstructuraLineaComercialTransient> lineasComercialesESTMap,Collection<LineaComercialFuncionarioDTO> lineasComercialesResultantes){
		LOG.info("obtenerLineasComercialesDelUsuario");
		EstructuraLineaComercialTransient estructurLineaComercialActual=null;
		EstructuraLineaComercialTransient estructuraPadre=null;
		Map<String, EstructuraLineaComercialTransient> clasificacionesESTMapPorLineaComercial = null;

		for (LineaComercialFuncionarioDTO lineaComercialFuncionarioActualDTO : lineasComercialesResultantes) {
			if(lineaComercialFuncionarioActualDTO.getLineaComercial().getCodigoLineaComercialPadre()!=null){
				if ( ( lineasComercialesESTMap.get(lineaComercialFuncionarioActualDTO.getLineaComercial().getCodigoLineaComercialPadre().toString())) != null){
					estructuraPadre=lineasComercialesESTMap.get(lineaComercialFuncionarioActualDTO.getLineaComercial().getCodigoLineaComercialPadre().toString());
					if (CollectionUtils.isEmpty(estructuraPadre.getSubEstructuraLineaComercialTransients())){
						estructuraPadre.setSubEstructuraLineaComercialTransients(new ArrayList<EstructuraLineaComercialTransient>());	
					}
				}
				estructurLineaComercialActual=new EstructuraLineaComercialTransient();
				//Linea
				estructurLineaComercialActual.setCodigoEstructura(lineaComercialFuncionarioActualDTO.getLineaComercial().getId().getCodigoLineaComercial().toString());
				estructurLineaComercialActual.setNombreEstructura(lineaComercialFuncionarioActualDTO.getLineaComercial().getNombre());
				estructurLineaComercialActual.setTipoEstructura(CorpCommonWebResources.getString("etiqueta.componentes.lineacomercial.tipoEstructura.lineaComercial"));
				estructurLineaComercialActual.setDesplegado(Boolean.FALSE);
				// Registered so later rows naming this line as parent nest under it. A repeated
				// line code replaces the earlier map entry, while both nodes stay in the tree.
				lineasComercialesESTMap.put(estructurLineaComercialActual.getCodigoEstructura(), estructurLineaComercialActual);
				if (CollectionUtils.isNotEmpty(lineaComercialFuncionarioActualDTO.getLineaComercial().getLineaComercialClasificaciones())) {
					clasificacionesESTMapPorLineaComercial = new HashMap<String, EstructuraLineaComercialTransient>(); 
					armarArbolEstructuraComercial(lineaComercialFuncionarioActualDTO.getLineaComercial(), estructurLineaComercialActual, clasificacionesESTMapPorLineaComercial);
				}

				// estructuraPadre is cleared at the end of every branch because the next row
				// reuses the variable. A row whose parent is not in the map relies on it being
				// null to become a root, instead of joining a stale parent.
				if (estructuraPadre != null){
					if (CollectionUtils.isEmpty(estructuraPadre.getSubEstructuraLineaComercialTransients())){
						estructuraPadre.setSubEstructuraLineaComercialTransients(new ArrayList<EstructuraLineaComercialTransient>());	
					}
					estructurLineaComercialActual.setCodigoEstructuraPadre(estructuraPadre.getCodigoEstructura());
					estructuraPadre.getSubEstructuraLineaComercialTransients().add(estructurLineaComercialActual);
					estructuraPadre = null;
				}else{
					estructuraPadre = estructurLineaComercialActual;
					lineasComerciales.add(estructuraPadre);
					estructuraPadre = null;
				}
			}else{
				// Lines without a parent are always roots, and only these get the line title;
				// nested lines get none.
				estructuraPadre=new EstructuraLineaComercialTransient();
				//LineaPadre
				estructuraPadre.setCodigoEstructura(lineaComercialFuncionarioActualDTO.getLineaComercial().getId().getCodigoLineaComercial().toString());
				estructuraPadre.setNombreEstructura(lineaComercialFuncionarioActualDTO.getLineaComercial().getNombre());
				estructuraPadre.setTipoEstructura(CorpCommonWebResources.getString("etiqueta.componentes.lineacomercial.tipoEstructura.lineaComercial"));
				estructuraPadre.setTitulo(CorpCommonWebResources.getString("titulo.linea.comercial"));
				estructuraPadre.setDesplegado(Boolean.FALSE);
				if (CollectionUtils.isNotEmpty(lineaComercialFuncionarioActualDTO.getLineaComercial().getLineaComercialClasificaciones())) {
					clasificacionesESTMapPorLineaComercial = new HashMap<String, EstructuraLineaComercialTransient>(); 
					armarArbolEstructuraComercial(lineaComercialFuncionarioActualDTO.getLineaComercial(), estructuraPadre, clasificacionesESTMapPorLineaComercial);
				}
				lineasComerciales.add(estructuraPadre);
				lineasComercialesESTMap.put(estructuraPadre.getCodigoEstructura(), estructuraPadre);
				estructuraPadre = null;
			}
		}
	}

	/**
	 * Builds the tree for the functionality mode with the same parent-code nesting as the
	 * classification mode. A row is kept only when its line has codigoFuncionalidad itself or
	 * through its children. Each kept line gets an officials group from armarArbolCompradores
	 * instead of classifications. A line dropped by the filter never enters the map, so its
	 * sub-lines that pass become roots. A CorporativoException from armarArbolCompradores ends the
	 * loop and reaches the caller's catch.
	 */
	public void obtenerLineasComercialesFuncionalidad(Map<String, EstructuraLineaComercialTransient> lineasComercialesESTMap,Collection<LineaComercialFuncionarioDTO> lineasComercialesResultantes){
		LOG.info("obtenerLineasComercialesFuncionalidad");
		EstructuraLineaComercialTransient estructurLineaComercialActual=null;
		EstructuraLineaComercialTransient estructuraPadre=null;

		for (LineaComercialFuncionarioDTO lineaComercialFuncionarioActualDTO : lineasComercialesResultantes) {
			if(lineaComercialFuncionarioActualDTO.getLineaComercial().getCodigoLineaComercialPadre()!=null){

				if (lineaComercialFuncionarioActualDTO.getLineaComercial().getTieneFuncionalidadIngresada(codigoFuncionalidad)
						|| lineaComercialFuncionarioActualDTO.getLineaComercial().getTieneHijosFuncionalidadIngresada(codigoFuncionalidad)) {
					if ( ( lineasComercialesESTMap.get(lineaComercialFuncionarioActualDTO.getLineaComercial().getCodigoLineaComercialPadre().toString())) != null){
						estructuraPadre=lineasComercialesESTMap.get(lineaComercialFuncionarioActualDTO.getLineaComercial().getCodigoLineaComercialPadre().toString());
						if (CollectionUtils.isEmpty(estructuraPadre.getSubEstructuraLineaComercialTransients())){
							estructuraPadre.setSubEstructuraLineaComercialTransients(new ArrayList<EstructuraLineaComercialTransient>());	
						}
					}
					estructurLineaComercialActual=new EstructuraLineaComercialTransient();
					//Linea
					estructurLineaComercialActual.setCodigoEstructura(lineaComercialFuncionarioActualDTO.getLineaComercial().getId().getCodigoLineaComercial().toString());
					estructurLineaComercialActual.setNombreEstructura(lineaComercialFuncionarioActualDTO.getLineaComercial().getNombre());
					estructurLineaComercialActual.setTipoEstructura(CorpCommonWebResources.getString("etiqueta.componentes.lineacomercial.tipoEstructura.lineaComercial"));
					lineasComercialesESTMap.put(estructurLineaComercialActual.getCodigoEstructura(), estructurLineaComercialActual);
					armarArbolCompradores(lineaComercialFuncionarioActualDTO.getLineaComercial(), estructurLineaComercialActual);

					// Unlike the classification mode, a nested line here gets no
					// codigoEstructuraPadre, and no node gets a desplegado value.
					if (estructuraPadre != null){
						if (CollectionUtils.isEmpty(estructuraPadre.getSubEstructuraLineaComercialTransients())){
							estructuraPadre.setSubEstructuraLineaComercialTransients(new ArrayList<EstructuraLineaComercialTransient>());	
						}
						estructuraPadre.getSubEstructuraLineaComercialTransients().add(estructurLineaComercialActual);
						estructuraPadre = null;
					}else{
						estructuraPadre = estructurLineaComercialActual;
						lineasComerciales.add(estructuraPadre);
						estructuraPadre = null;
					}
				}
			}else{
				if (lineaComercialFuncionarioActualDTO.getLineaComercial().getTieneFuncionalidadIngresada(codigoFuncionalidad)
						|| lineaComercialFuncionarioActualDTO.getLineaComercial().getTieneHijosFuncionalidadIngresada(codigoFuncionalidad)) {
					estructuraPadre=new EstructuraLineaComercialTransient();
					//LineaPadre
					estructuraPadre.setCodigoEstructura(lineaComercialFuncionarioActualDTO.getLineaComercial().getId().getCodigoLineaComercial().toString());
					estructuraPadre.setNombreEstructura(lineaComercialFuncionarioActualDTO.getLineaComercial().getNombre());
					estructuraPadre.setTipoEstructura(CorpCommonWebResources.getString("etiqueta.componentes.lineacomercial.tipoEstructura.lineaComercial"));

					armarArbolCompradores(lineaComercialFuncionarioActualDTO.getLineaComercial(), estructuraPadre);

					lineasComerciales.add(estructuraPadre);
					lineasComercialesESTMap.put(estructuraPadre.getCodigoEstructura(), estructuraPadre);
					estructuraPadre = null;
				}
			}
		}
	}

	/**
	 * Adds under a line node one group node, code "0", listing the line's officials that have an
	 * id and pass verificarFuncionalidad, one node per user name. The group is added only when at
	 * least one official qualifies. The line node always ends up with a child list, possibly
	 * empty, which seleccionarHijos treats as a leaf. Any failure is logged and rethrown as
	 * CorporativoException.
	 */
	private void armarArbolCompradores(LineaComercialDTO lineaComercialActualDTO,EstructuraLineaComercialTransient estructurLineaComercial) {
		EstructuraLineaComercialTransient compradores;
		EstructuraLineaComercialTransient estFun;
		try{
			compradores=new EstructuraLineaComercialTransient();
			compradores.setCodigoEstructura("0");
			compradores.setNombreEstructura(CorpCommonWebResources.getString("etiqueta.componentes.lineacomercial.nombre.agrupador.funcionarios"));
			compradores.setTipoEstructura(CorpCommonWebResources.getString("etiqueta.componentes.lineacomercial.tipoEstructura.agrupador.funcionarios"));
			for (LineaComercialFuncionarioDTO lineaComercialFuncionario : lineaComercialActualDTO.getLineaComercialFuncionarios()) {
				// An official without id is skipped before its functionalities are checked.
				if (lineaComercialFuncionario.getFuncionario().getId()!=null && verificarFuncionalidad(lineaComercialFuncionario.getFuncionario())) {
					estFun=new EstructuraLineaComercialTransient();
					estFun.setCodigoEstructura(lineaComercialFuncionario.getFuncionario().getUsuarioDTO().getUserName());
					estFun.setNombreEstructura(lineaComercialFuncionario.getFuncionario().getUsuarioDTO().getUserCompleteName());
					estFun.setTipoEstructura(CorpCommonWebResources.getString("etiqueta.componentes.lineacomercial.tipoEstructura.funcionario"));
					if (CollectionUtils.isEmpty(compradores.getSubEstructuraLineaComercialTransients())){
						compradores.setSubEstructuraLineaComercialTransients(new ArrayList<EstructuraLineaComercialTransient>());
					}
					// Deduplicates by user name: GetInvokerTransformer reads each child's
					// codigoEstructura and the predicate compares it with the new node's code, a
					// linear scan per official. Example: two rows for the same user name yield one
					// node, keeping the first row's complete name.
					EstructuraLineaComercialTransient resultadoBusqueda = (EstructuraLineaComercialTransient) CollectionUtils.find(compradores.getSubEstructuraLineaComercialTransients(), PredicateUtils.transformedPredicate(new GetInvokerTransformer("codigoEstructura"), PredicateUtils.equalPredicate(estFun.getCodigoEstructura())));
					if (resultadoBusqueda==null)
						compradores.getSubEstructuraLineaComercialTransients().add(estFun);
				}
			}

			// Replacing an empty list with a new one leaves the line's child list present even
			// when no group is added.
			if (CollectionUtils.isEmpty(estructurLineaComercial.getSubEstructuraLineaComercialTransients())){
				estructurLineaComercial.setSubEstructuraLineaComercialTransients(new ArrayList<EstructuraLineaComercialTransient>());	
			}
			if (CollectionUtils.isNotEmpty(compradores.getSubEstructuraLineaComercialTransients())) {
				estructurLineaComercial.getSubEstructuraLineaComercialTransients().add(compradores);
			}
		}catch (Exception e) {
			LOG.error("Ha ocurrido un error al armar arbol de compradores.");
			throw new CorporativoException("Error en el metodo armarArbolCompradores", e);
		}
	}

	/**
	 * Returns TRUE as soon as one of the official's functionality views has a code equal to this
	 * controller's codigoFuncionalidad. A collection that is not loaded, is empty or has no match
	 * gives FALSE. The loaded check comes first, so an unloaded collection is never iterated.
	 */
	public Boolean verificarFuncionalidad(FuncionarioDTO funcionario) {
		if (SearchDTO.isLoaded(funcionario.getFuncionarioFuncionalidades())
				&& CollectionUtils.isNotEmpty(funcionario.getFuncionarioFuncionalidades())) {
			for (VistaFuncionarioFuncionalidadDTO funcionalidad : funcionario.getFuncionarioFuncionalidades()) {
				if (funcionalidad.getId().getCodigoFuncionalidad().equals(codigoFuncionalidad))
					return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}

	/**
	 * Attaches every classification of the line under the line node by walking each one up to its
	 * top ancestor. The map passed in is shared by all classifications of the line, so two
	 * classifications with the same department or division reuse one node for it. An exception
	 * stops the remaining classifications and is only logged, leaving the subtree partly built.
	 */
	public void armarArbolEstructuraComercial(LineaComercialDTO lineaComercialActualDTO,EstructuraLineaComercialTransient estructuraPadre, Map<String, EstructuraLineaComercialTransient> clasificacionesESTMapPorLineaComercial) {
		try{
			for (LineaComercialClasificacionDTO lineaComercialClasificacion : lineaComercialActualDTO.getLineaComercialClasificaciones()) {
				armarEstructuraComercial(lineaComercialClasificacion.getClasificacion(),estructuraPadre, clasificacionesESTMapPorLineaComercial,null);
			}
		}catch (Exception e) {
			LOG.error("Error al armar el arbol de compradores",e);
		}
	}

	/**
	 * Recursive step that walks from a classification up through getClasificacionPadre, carrying
	 * in estructuraComercialHija the node built one level below. The first call, with no child,
	 * creates the leaf node. Each later level with a parent code gets or creates its node and
	 * adopts the carried child. The level with no parent code is the top one; it adopts the child
	 * and is itself attached under estructuraPadre. Example: C1 under D1 under V1 gives line, V1,
	 * D1, C1. A later C2 under D1 finds D1 and V1 in the map and only adds C2.
	 */
	public void armarEstructuraComercial(ClasificacionDTO clasificacion, EstructuraLineaComercialTransient estructuraPadre, Map<String, EstructuraLineaComercialTransient> clasificacionesESTMap,EstructuraLineaComercialTransient estructuraComercialHija){
		EstructuraLineaComercialTransient estructuraComercialPadre = null;
		//PARAMETROS
		EstructuraLineaComercialTransient estructuraComercialHijaIn=estructuraComercialHija;
		Map<String, EstructuraLineaComercialTransient> clasificacionesESTMapIn=clasificacionesESTMap;

		// A null map is replaced with a private one, so nodes are then shared only along this
		// chain, not with other classifications.
		if(clasificacionesESTMapIn==null){
			clasificacionesESTMapIn=new HashMap<String, EstructuraLineaComercialTransient>();
		}

		if (clasificacion.getCodigoClasificacionPadre() != null) {
			// A carried child means this is an intermediate level, titled as a department; without
			// one, this classification is the starting leaf, titled as a classification. In a
			// chain deeper than three levels, every middle level gets the department title.
			if (estructuraComercialHijaIn != null) {
				if ((clasificacionesESTMapIn.get(clasificacion.getId().getCodigoClasificacion())) != null){
					estructuraComercialPadre = clasificacionesESTMapIn.get(clasificacion.getId().getCodigoClasificacion());
				}else{
					estructuraComercialPadre = new EstructuraLineaComercialTransient();
					estructuraComercialPadre.setCodigoEstructura(clasificacion.getId().getCodigoClasificacion());
					estructuraComercialPadre.setNombreEstructura(clasificacion.getDescripcionClasificacion());
					estructuraComercialPadre.setTipoEstructura(CorpCommonWebResources.getString("etiqueta.componentes.lineacomercial.tipoEstructura.estructuraComercial"));
					estructuraComercialPadre.setTitulo(CorpCommonWebResources.getString("titulo.linea.comercial.departamento"));
					clasificacionesESTMapIn.put(estructuraComercialPadre.getCodigoEstructura(),estructuraComercialPadre);
				}
				if (CollectionUtils.isEmpty(estructuraComercialPadre.getSubEstructuraLineaComercialTransients())){
					estructuraComercialPadre.setSubEstructuraLineaComercialTransients(new ArrayList<EstructuraLineaComercialTransient>());	
				}
				// A child already listed with the same code is not added again, so walking a
				// shared ancestor a second time keeps one entry.
				EstructuraLineaComercialTransient resultado = (EstructuraLineaComercialTransient)CollectionUtils.find(estructuraComercialPadre.getSubEstructuraLineaComercialTransients(), PredicateUtils.transformedPredicate(new GetInvokerTransformer("codigoEstructura"), PredicateUtils.equalPredicate(estructuraComercialHijaIn.getCodigoEstructura())));
				if(resultado==null){
					estructuraComercialHijaIn.setCodigoEstructuraPadre(estructuraComercialPadre.getCodigoEstructura());
					estructuraComercialPadre.getSubEstructuraLineaComercialTransients().add(estructuraComercialHijaIn);
				}

				// This level becomes the child carried into the next call, so the chain is linked
				// one level per recursion.
				estructuraComercialHijaIn = estructuraComercialPadre;
			}else{
				// The starting leaf is always created fresh, not looked up in the map; a second
				// classification with the same code replaces the map entry.
				estructuraComercialHijaIn = new EstructuraLineaComercialTransient();
				estructuraComercialHijaIn.setCodigoEstructura(clasificacion.getId().getCodigoClasificacion());
				estructuraComercialHijaIn.setNombreEstructura(clasificacion.getDescripcionClasificacion());
				estructuraComercialHijaIn.setTipoEstructura(CorpCommonWebResources.getString("etiqueta.componentes.lineacomercial.tipoEstructura.estructuraComercial"));
				estructuraComercialHijaIn.setTitulo(CorpCommonWebResources.getString("titulo.linea.comercial.clasificacion"));
				clasificacionesESTMapIn .put(estructuraComercialHijaIn.getCodigoEstructura(), estructuraComercialHijaIn);
			}

			// Recursion ends only at a classification with no parent code, so
			// getClasificacionPadre must return the parent for every level that has a parent code.
			armarEstructuraComercial(clasificacion.getClasificacionPadre(),estructuraPadre, clasificacionesESTMapIn,estructuraComercialHijaIn);
		}else{
			// A classification without a parent code is the top level and gets the division title.
			// When it is also the starting classification, no child is carried and it sits under
			// the line with an empty child list.
			if ((clasificacionesESTMapIn.get(clasificacion.getId().getCodigoClasificacion())) != null){
				estructuraComercialPadre = clasificacionesESTMapIn.get(clasificacion.getId().getCodigoClasificacion());
			}else{
				estructuraComercialPadre = new EstructuraLineaComercialTransient();
				estructuraComercialPadre.setCodigoEstructura(clasificacion.getId().getCodigoClasificacion());
				estructuraComercialPadre.setNombreEstructura(clasificacion.getDescripcionClasificacion());
				estructuraComercialPadre.setTipoEstructura(CorpCommonWebResources.getString("etiqueta.componentes.lineacomercial.tipoEstructura.estructuraComercial"));
				estructuraComercialPadre.setTitulo(CorpCommonWebResources.getString("titulo.linea.comercial.division"));
				clasificacionesESTMapIn.put(estructuraComercialPadre.getCodigoEstructura(), estructuraComercialPadre);
			}

			if (CollectionUtils.isEmpty(estructuraComercialPadre.getSubEstructuraLineaComercialTransients())){
				estructuraComercialPadre.setSubEstructuraLineaComercialTransients(new ArrayList<EstructuraLineaComercialTransient>());	
			}
			if(estructuraComercialHijaIn!=null){
				EstructuraLineaComercialTransient resultado = (EstructuraLineaComercialTransient)CollectionUtils.find(estructuraComercialPadre.getSubEstructuraLineaComercialTransients(), PredicateUtils.transformedPredicate(new GetInvokerTransformer("codigoEstructura"), PredicateUtils.equalPredicate(estructuraComercialHijaIn.getCodigoEstructura())));
				if(resultado==null){
					estructuraComercialHijaIn.setCodigoEstructuraPadre(estructuraComercialPadre.getCodigoEstructura());
					estructuraComercialPadre.getSubEstructuraLineaComercialTransients().add(estructuraComercialHijaIn);
				}
			}
			// CollectionUtils.find returns null for a null collection, so the first division of a
			// line falls through to create the line's child list before being added.
			EstructuraLineaComercialTransient resultadoBusqueda = (EstructuraLineaComercialTransient)CollectionUtils.find(estructuraPadre.getSubEstructuraLineaComercialTransients(), PredicateUtils.transformedPredicate(new GetInvokerTransformer("codigoEstructura"), PredicateUtils.equalPredicate(estructuraComercialPadre.getCodigoEstructura())));
			if(resultadoBusqueda==null){
				if (CollectionUtils.isEmpty(estructuraPadre.getSubEstructuraLineaComercialTransients())){
					estructuraPadre.setSubEstructuraLineaComercialTransients(new ArrayList<EstructuraLineaComercialTransient>());
				}
				estructuraComercialPadre.setCodigoEstructuraPadre(estructuraPadre.getCodigoEstructura());
				estructuraPadre.getSubEstructuraLineaComercialTransients().add(estructuraComercialPadre);
			}
		}

	}

	/**
	 * Applies a checkbox change to one node and its subtree. The node itself enters or leaves the
	 * selection map only if its type fits the mode: line or official in lines mode, commercial
	 * structure otherwise; types are compared by their resource labels. Exceptions are logged and
	 * swallowed.
	 */
	public void marcarLineaComercial(EstructuraLineaComercialTransient lineaComercial) {
		LOG.info("Ingresando a marcar y desmarcar linea");
		EstructuraLineaComercialTransient lineaComercialSeleccionada = lineaComercial;
		try{
			if(estructurasLineaComercialSeleccionadas.isEmpty())
				estructurasLineaComercialSeleccionadas = new HashMap<String, EstructuraLineaComercialTransient>();

			if (seleccionarLineasOFuncionariosNoClasificaciones) {
				if (lineaComercialSeleccionada.getTipoEstructura().equals(CorpCommonWebResources.getString("etiqueta.componentes.lineacomercial.tipoEstructura.lineaComercial"))
						|| lineaComercialSeleccionada.getTipoEstructura().equals(CorpCommonWebResources.getString("etiqueta.componentes.lineacomercial.tipoEstructura.funcionario"))) {
					if (lineaComercialSeleccionada.isSeleccionado()) {
						estructurasLineaComercialSeleccionadas.put(lineaComercialSeleccionada.getCodigoEstructura().toString(), lineaComercialSeleccionada);
					}else{
						estructurasLineaComercialSeleccionadas.remove(lineaComercialSeleccionada.getCodigoEstructura());	
					}
				}
			}else {
				if (lineaComercialSeleccionada.getTipoEstructura().equals(CorpCommonWebResources.getString("etiqueta.componentes.lineacomercial.tipoEstructura.estructuraComercial"))) {
					if (lineaComercialSeleccionada.isSeleccionado()) {
						estructurasLineaComercialSeleccionadas.put(lineaComercialSeleccionada.getCodigoEstructura().toString(), lineaComercialSeleccionada);
					}else{
						estructurasLineaComercialSeleccionadas.remove(lineaComercialSeleccionada.getCodigoEstructura());	
					}
				}
			}
			// seleccionarHijos copies the node's seleccionado value to every descendant whatever
			// the node's own type. Example in lines mode: selecting a line with an officials group
			// stores the line and each official, while the group node is only flagged.
			seleccionarHijos(lineaComercialSeleccionada.getSecureSubEstructuraLineaComercial(),lineaComercialSeleccionada.isSeleccionado());
			
			
		}catch (Exception e) {
			LOG.error("Error al marcar o desmarcar linea comercial",e);
		}
	}

	/**
	 * Handles expanding or collapsing a tree row. The row's selected flag is refreshed from the
	 * checkLineaComercial component, and the expanded state is kept as a dynamic property. Only on
	 * the first expansion is the node marked as shown and its checkbox state pushed to its
	 * descendants. Exceptions are logged without the stack trace.
	 */
	public void processTreeToggle(TreeToggleEvent event){
		try {
			LOG.info("Ingresando processTreeToggle");
			UITree tree = (UITree)event.getSource();
			EstructuraLineaComercialTransient lineaComercialSeleccionada = (EstructuraLineaComercialTransient)tree.getRowData();
			lineaComercialSeleccionada.setSeleccionado((Boolean)tree.findComponent("checkLineaComercial").getAttributes().get("value"));
	    	lineaComercialSeleccionada.addDynamicProperty("expanded", event.isExpanded());
	    	if (!lineaComercialSeleccionada.isDesplegado()) {
	    		marcarDesplegado(lineaComercialSeleccionada);
	    		marcarLineaComercial(lineaComercialSeleccionada);
			}
		} catch (Exception e) {
			LOG.error("Ha ocurrido un error al seleccionar un perfil");
		}
    }

	/**
	 * Recursively sets seleccionado on every descendant, and adds or removes only leaf
	 * descendants, those with an empty or missing child list, of the types the mode allows. Inner
	 * nodes such as the officials group or a department are flagged but not stored. Example in
	 * classification mode: selecting a division stores each classification below it, not its
	 * departments.
	 */
	public void seleccionarHijos(Collection<EstructuraLineaComercialTransient> subEstructruras, Boolean seleccionado){
		if (CollectionUtils.isNotEmpty(subEstructruras)) {
			for (EstructuraLineaComercialTransient estructuraLineaComercialTransient : subEstructruras) {
				if (seleccionarLineasOFuncionariosNoClasificaciones) {
					if ((estructuraLineaComercialTransient.getTipoEstructura().equals(CorpCommonWebResources.getString("etiqueta.componentes.lineacomercial.tipoEstructura.lineaComercial")) 
							|| estructuraLineaComercialTransient.getTipoEstructura().equals(CorpCommonWebResources.getString("etiqueta.componentes.lineacomercial.tipoEstructura.funcionario")))
							&& CollectionUtils.isEmpty(estructuraLineaComercialTransient.getSubEstructuraLineaComercialTransients())) {
						if (seleccionado) {
							estructurasLineaComercialSeleccionadas.put(estructuraLineaComercialTransient.getCodigoEstructura().toString(), estructuraLineaComercialTransient);
						}else{
							estructurasLineaComercialSeleccionadas.remove(estructuraLineaComercialTransient.getCodigoEstructura());	
						}
					}
				}else {
					if (estructuraLineaComercialTransient.getTipoEstructura().equals(CorpCommonWebResources.getString("etiqueta.componentes.lineacomercial.tipoEstructura.estructuraComercial")) 
						&& CollectionUtils.isEmpty(estructuraLineaComercialTransient.getSubEstructuraLineaComercialTransients())) {
						if (seleccionado) {
							estructurasLineaComercialSeleccionadas.put(estructuraLineaComercialTransient.getCodigoEstructura().toString(), estructuraLineaComercialTransient);
						}else{
							estructurasLineaComercialSeleccionadas.remove(estructuraLineaComercialTransient.getCodigoEstructura());	
						}
					}
				}
				estructuraLineaComercialTransient.setSeleccionado(seleccionado);
				seleccionarHijos(estructuraLineaComercialTransient.getSecureSubEstructuraLineaComercial(),seleccionado);
			}
		}
	}

	/**
	 * Sets desplegado on the node whose name matches, searching by nombreEstructura rather than by
	 * code through at most four levels from the roots. A match among the roots ends the whole
	 * search. A deeper match ends only the loop over its siblings, so later branches are still
	 * searched and a same-named node there is marked too. Nodes below the fourth level are never
	 * reached.
	 */
	public void marcarDesplegado(EstructuraLineaComercialTransient lineaComercial) {
		LOG.info("Ingresando a marcarDesplegado");
		EstructuraLineaComercialTransient lineaComercialSeleccionada = lineaComercial;

			for (EstructuraLineaComercialTransient linea : this.getLineasComerciales()){
				if(linea.getNombreEstructura().equals(lineaComercialSeleccionada.getNombreEstructura())){
					linea.setDesplegado(Boolean.TRUE);
					break;
				}else{
					for (EstructuraLineaComercialTransient division : linea.getSubEstructuraLineaComercialTransients()) {
						if(division.getNombreEstructura().equals(lineaComercialSeleccionada.getNombreEstructura())){
							division.setDesplegado(Boolean.TRUE);
						break;
						}else{
							for (EstructuraLineaComercialTransient departamento : division.getSubEstructuraLineaComercialTransients()) {
								if(departamento.getNombreEstructura().equals(lineaComercialSeleccionada.getNombreEstructura())){
									departamento.setDesplegado(Boolean.TRUE);
								break;
								}else{
									for (EstructuraLineaComercialTransient clasificacion : departamento.getSecureSubEstructuraLineaComercial()) {
										if(clasificacion.getNombreEstructura().equals(lineaComercialSeleccionada.getNombreEstructura())){
											clasificacion.setDesplegado(Boolean.TRUE);
										break;
										}
									}
								}
							}
						}
					}
				}
			}
	}

	/**
	 * Handles a checkbox value change; the node comes from the component attribute
	 * lineaComercialMarcada and the new value from the event. With traerSoloLineasNoUsuario true,
	 * the node is located by name up to four levels deep, flagged, and stored or removed under its
	 * code whatever its type. For the top three levels, seleccionarHijos also updates its subtree;
	 * the search stops the same way as in marcarDesplegado.
	 */
	public void marcarSeleccionado(ValueChangeEvent e) {
		LOG.info("Ingresando a marcarSeleccionado");
		EstructuraLineaComercialTransient lineaComercialSeleccionada = null;
		if(this.estructurasLineaComercialSeleccionadas.isEmpty()){
			this.estructurasLineaComercialSeleccionadas = new HashMap<String, EstructuraLineaComercialTransient>();
		}
		lineaComercialSeleccionada = (EstructuraLineaComercialTransient)e.getComponent().getAttributes().get("lineaComercialMarcada");
	    boolean seleccionado = (Boolean)e.getNewValue();
	    if(traerSoloLineasNoUsuario){
	    	for (EstructuraLineaComercialTransient linea : this.getLineasComerciales()){
				if(linea.getNombreEstructura().equals(lineaComercialSeleccionada.getNombreEstructura())){
					linea.setSeleccionado(seleccionado);
					seleccionarHijos(linea.getSubEstructuraLineaComercialTransients(),seleccionado);
					if(seleccionado){
						estructurasLineaComercialSeleccionadas.put(linea.getCodigoEstructura().toString(), linea);
					}else {
						estructurasLineaComercialSeleccionadas.remove(linea.getCodigoEstructura());
					}
					break;
				}else{
					for (EstructuraLineaComercialTransient division : linea.getSubEstructuraLineaComercialTransients()) {
						if(division.getNombreEstructura().equals(lineaComercialSeleccionada.getNombreEstructura())){
							division.setSeleccionado(seleccionado);
							seleccionarHijos(division.getSubEstructuraLineaComercialTransients(),seleccionado);
							if(seleccionado){
								estructurasLineaComercialSeleccionadas.put(division.getCodigoEstructura().toString(), division);
							}else {
								estructurasLineaComercialSeleccionadas.remove(division.getCodigoEstructura());
							}
						break;
						}else{
							for (EstructuraLineaComercialTransient departamento : division.getSubEstructuraLineaComercialTransients()) {
								if(departamento.getNombreEstructura().equals(lineaComercialSeleccionada.getNombreEstructura())){
									departamento.setSeleccionado(seleccionado);
									seleccionarHijos(departamento.getSubEstructuraLineaComercialTransients(),seleccionado);
									if(seleccionado){
										estructurasLineaComercialSeleccionadas.put(departamento.getCodigoEstructura().toString(), departamento);
									}else {
										estructurasLineaComercialSeleccionadas.remove(departamento.getCodigoEstructura());
									}
								break;
								}else{
									for (EstructuraLineaComercialTransient clasificacion : departamento.getSecureSubEstructuraLineaComercial()) {
										if(clasificacion.getNombreEstructura().equals(lineaComercialSeleccionada.getNombreEstructura())){
											clasificacion.setSeleccionado(seleccionado);
											if(seleccionado){
												estructurasLineaComercialSeleccionadas.put(clasificacion.getCodigoEstructura().toString(), clasificacion);
											}else {
												estructurasLineaComercialSeleccionadas.remove(clasificacion.getCodigoEstructura());
											}
										break;
										}
									}
								}
							}
						}
					}
				}
			}
	    }else{
				// In the functionality mode only the clicked node is stored or removed: its flag
				// is not changed, and a line click does not add its officials.
				if (seleccionado){
					estructurasLineaComercialSeleccionadas.put(lineaComercialSeleccionada.getCodigoEstructura().toString(), lineaComercialSeleccionada);
				}else {
					estructurasLineaComercialSeleccionadas.remove(lineaComercialSeleccionada.getCodigoEstructura());
				}
	    }
	}

	/**
	 * Returns the live root list, which each load replaces with a new instance.
	 */
	public List<EstructuraLineaComercialTransient> getLineasComerciales() {
		return lineasComerciales;
	}

	public void setLineasComerciales(List<EstructuraLineaComercialTransient> lineasComerciales) {
		this.lineasComerciales = lineasComerciales;
	}

	/**
	 * Returns the live map. cargarArbolLineaComercial, and marcarLineaComercial and
	 * marcarSeleccionado when the map is empty, replace it with a new instance, so a reference
	 * kept across those calls can go stale.
	 */
	public Map<String, EstructuraLineaComercialTransient> getEstructurasLineaComercialSeleccionadas() {
		return estructurasLineaComercialSeleccionadas;
	}

	public void setEstructurasLineaComercialSeleccionadas(
			Map<String, EstructuraLineaComercialTransient> estructurasLineaComercialSeleccionadas) {
		this.estructurasLineaComercialSeleccionadas = estructurasLineaComercialSeleccionadas;
	}

	public Boolean getExtenderArbol() {
		return extenderArbol;
	}

	public void setExtenderArbol(Boolean extenderArbol) {
		this.extenderArbol = extenderArbol;
	}

	public String getUsuarioIdActual() {
		return usuarioIdActual;
	}

	public void setUsuarioIdActual(String usuarioIdActual) {
		this.usuarioIdActual = usuarioIdActual;
	}

	public Boolean getTraerSoloLineasNoUsuario() {
		return traerSoloLineasNoUsuario;
	}

	/**
	 * Changing this after a load also changes how marcarSeleccionado treats clicks on the existing
	 * tree.
	 */
	public void setTraerSoloLineasNoUsuario(Boolean traerSoloLineasNoUsuario) {
		this.traerSoloLineasNoUsuario = traerSoloLineasNoUsuario;
	}

	public String getCodigoFuncionalidad() {
		return codigoFuncionalidad;
	}

	/**
	 * verificarFuncionalidad uses the new value at once; the tree's line filter changes only on
	 * the next load.
	 */
	public void setCodigoFuncionalidad(String codigoFuncionalidad) {
		this.codigoFuncionalidad = codigoFuncionalidad;
	}

	public Boolean getSeleccionarLineasOFuncionariosNoClasificaciones() {
		return seleccionarLineasOFuncionariosNoClasificaciones;
	}

	/**
	 * Changing this after a load changes which node types later clicks store, without touching
	 * entries already in the map.
	 */
	public void setSeleccionarLineasOFuncionariosNoClasificaciones(
			Boolean seleccionarLineasOFuncionariosNoClasificaciones) {
		this.seleccionarLineasOFuncionariosNoClasificaciones = seleccionarLineasOFuncionariosNoClasificaciones;
	}


}
