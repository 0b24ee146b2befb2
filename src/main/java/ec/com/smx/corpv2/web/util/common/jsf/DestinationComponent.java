/*
 * Backs a JSF page that finds employees by city, business-format establishment, work area or free
 * text, and keeps a chosen set that lasts across searches. The page sets tipoBusqueda and calls
 * llenarCombosBusqueda, which loads one name-to-code option map and leaves the matching source
 * collection non-null while the other two stay null. The page binds the picked codes into the
 * *Seleccionadas lists, then buscar or buscarFuncionarios runs data-service queries and fills
 * funcionarioDTOCollection. marcarFuncionariosEscogidos flags listed rows already in
 * funcionariosEscogidos, the agregar methods edit that set, and obtenerFuncionariosSeleccionados
 * returns it.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.corpv2.dto.FuncionarioEstablecimientoDTO;
import ec.com.smx.corpv2.web.util.CorpCommonWebConstantes;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;
import ec.com.smx.framework.jsf.commons.util.Logeable;
import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.frameworkv2.security.dto.UserDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.faces.event.AjaxBehaviorEvent;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

public class DestinationComponent implements Serializable {

	/**
	 * Label of the chosen filter type, compared against resource strings in llenarCombosBusqueda.
	 * The constructor starts it as "" so those equals calls have a non-null receiver until a
	 * setter stores null.
	 */
	String tipoBusqueda;
	/**
	 * Free-text term for a direct search. Only null counts as absent; no check here tests for an
	 * empty string.
	 */
	String busquedaDirecta;

	/**
	 * Query-by-example templates for loading the option lists; limpiarFiltros replaces them with
	 * fresh objects before each load.
	 */
	DivisionGeoPoliticaDTO ciudadesFiltro = new DivisionGeoPoliticaDTO();
	EstablecimientoDTO establecimientoFiltro = new EstablecimientoDTO();
	AreaTrabajoDTO areaTrabajoFiltro = new AreaTrabajoDTO();

	/**
	 * Rows loaded for the option lists. Whether each one is null tells buscar which filter type is
	 * active, because limpiarFiltros nulls all three and llenarCombosBusqueda fills at most one.
	 */
	Collection<DivisionGeoPoliticaDTO> ciudadesCol = new ArrayList<DivisionGeoPoliticaDTO>();
	Collection<EstablecimientoDTO> establecimientosCol = new ArrayList<EstablecimientoDTO>();
	Collection<AreaTrabajoDTO> areaTrabajoCol = new ArrayList<AreaTrabajoDTO>();

	/**
	 * Option maps from display name to code, in query order (ascending by name). A repeated name
	 * overwrites the earlier entry, so only the last code for that name survives.
	 */
	Map<String, String> ciudadesColeccion;
	Map<String, String> establecimientosColeccion;
	Map<String, String> areasTrabajoColeccion;

	/**
	 * Codes picked on the page. Establishment and area codes are parsed with Integer.parseInt in
	 * buscar, so they must be numeric strings; city codes are used as strings.
	 */
	List<String> ciudadesSeleccionadas;
	List<String> establecimientosSeleccionados;
	List<String> areasTrabajoSeleccionadas;

	/**
	 * True once a query has run; buscar returns it.
	 */
	Boolean busquedaRealizada = Boolean.FALSE;

	/**
	 * Raw rows returned by the last city, establishment and area queries in buscar, before they
	 * are flattened into employees.
	 */
	Collection<DivisionGeoPoliticaDTO> ciudadesResultado;
	Collection<EstablecimientoDTO> establecimientosResultado;
	Collection<AreaTrabajoDTO> areasTrabajoResultado;

	/**
	 * Current result rows shown on the page; funcionariosEscogidos holds the chosen employees and
	 * is not cleared by searches or by limpiarFiltros.
	 */
	Collection<FuncionarioDTO> funcionarioDTOCollection;
	Collection<FuncionarioDTO> funcionariosEscogidos = new ArrayList<FuncionarioDTO>();
	/**
	 * State of the select-all checkbox, read by agregarTodosFuncionarios and reset by buscar and
	 * agregarFuncionario.
	 */
	Boolean agregarTodosUsuarios = Boolean.FALSE;

	public DestinationComponent() {
		this.tipoBusqueda = "";
		this.busquedaDirecta = null;
	}

	/**
	 * Resets the filter templates and picked codes, nulls the three source collections and empties
	 * the results. The option maps and funcionariosEscogidos are left as they are.
	 */
	public void limpiarFiltros() {

		ciudadesFiltro = new DivisionGeoPoliticaDTO();
		ciudadesCol = null;
		establecimientoFiltro = new EstablecimientoDTO();
		establecimientosCol = null;
		areaTrabajoFiltro = new AreaTrabajoDTO();
		areaTrabajoCol = null;
		funcionarioDTOCollection = new ArrayList<FuncionarioDTO>();

		ciudadesSeleccionadas = null;
		establecimientosSeleccionados = null;
		areasTrabajoSeleccionadas = null;

	}

	/**
	 * Llena los combos de busqueda del corp common utils
	 */
	public void llenarCombosBusqueda() {

		// Clearing first ensures only the branch matching tipoBusqueda leaves a source collection
		// non-null.
		limpiarFiltros();

		if (this.tipoBusqueda.equals(CorpCommonWebResources
				.getString("etiqueta.seleccione"))) {
			funcionarioDTOCollection = new ArrayList<FuncionarioDTO>();
		}

		funcionarioDTOCollection = new ArrayList<FuncionarioDTO>();

		/**
		 * Se crea la busqueda de areas de trabajo
		 */
		if (this.tipoBusqueda.equals(CorpCommonWebResources
				.getString("etiqueta.busqueda.area.de.trabajo"))) {

			// Work-area list: active areas sorted by name, excluding two area types through a
			// NOT_IN parameter on tipoAreaTrabajoValor.
			areaTrabajoFiltro.setOrderByField(OrderBy
					.orderAsc("nombreAreaTrabajo"));
			areaTrabajoFiltro.setCriteriaSearch(new CriteriaSearch());

			Collection<String> codigos = new ArrayList<String>();
			codigos.add(CorporativoConstantes.TIPO_AREATRABAJO_SUBLUGAR);
			codigos.add(CorpCommonWebResources.getString(
					"etiqueta.tipo.areaTrabajo.noDefinido"));
			areaTrabajoFiltro.getCriteriaSearch().addCriteriaSearchParameter(
					new CriteriaSearchParameter("tipoAreaTrabajoValor",
							ComparatorTypeEnum.NOT_IN_COMPARATOR, codigos));

			areaTrabajoFiltro.setEstadoAreaTrabajo(
					CorpCommonWebConstantes.ESTADO_ACTIVO);
			areaTrabajoCol = CorporativoFactory.getInstancia().getDataService()
					.findObjects(areaTrabajoFiltro);
			areasTrabajoColeccion = new LinkedHashMap<String, String>();
			// Each area becomes name to code string; an area with code 12 is stored as "12", which
			// buscar later parses back to 12.
			for (AreaTrabajoDTO areasTrabajo : areaTrabajoCol) {
				areasTrabajoColeccion.put(areasTrabajo.getNombreAreaTrabajo(),
						areasTrabajo.getId()
								.getCodigoAreaTrabajo().toString());
			}
		}

		/**
		 * Se crea la busqueda de ciudades
		 */
		if (this.tipoBusqueda.equals(CorpCommonWebResources
				.getString("etiqueta.busqueda.ciudad"))) {

			// City list: type and root code come from resource strings, restricted to active rows
			// and sorted by name.
			ciudadesFiltro.setTipoDivGeoPol(CorpCommonWebResources
					.getString("etiqueta.busqueda.ciudad"));
			ciudadesFiltro.setCodigoDivGeoPolRoot(CorpCommonWebResources
					.getString("etiqueta.cod.div.geo.pol.root"));
			ciudadesFiltro.setOrderByField(
					OrderBy.orderAsc("nombreDivGeoPol"));
			ciudadesFiltro.setEstado(CorpCommonWebConstantes.ESTADO_ACTIVO);
			ciudadesCol = CorporativoFactory.getInstancia().getDataService()
					.findObjects(ciudadesFiltro);
			ciudadesColeccion = new LinkedHashMap<String, String>();
			// City codes are already strings and are stored as they are.
			for (DivisionGeoPoliticaDTO ciudades : ciudadesCol) {
				ciudadesColeccion.put(ciudades.getNombreDivGeoPol(),
						ciudades.getId()
								.getCodigoDivGeoPol());
			}
		}

		/**
		 * Se crea la busqueda de establecimientos
		 */
		if (this.tipoBusqueda.equals(CorpCommonWebResources
				.getString("etiqueta.busqueda.formato"))) {

			limpiarFiltros();

			// Establishment list: active establishments of the business-format type, sorted by
			// name.
			establecimientoFiltro.setOrderByField(
					OrderBy.orderAsc("nombreEstablecimiento"));
			establecimientoFiltro.setTipoEstablecimiento(CorpCommonWebResources
					.getString("etiqueta.busqueda.tipo.formato"));
			establecimientoFiltro.setEstado(CorpCommonWebConstantes.ESTADO_ACTIVO);
			// Se añade el tipo de establecimiento formato de negocio
			establecimientoFiltro.setTipoEstablecimiento(
					CorporativoConstantes.TIPO_ESTABLECIMIENTO_FORMATO_NEGOCIO);

			establecimientosCol = CorporativoFactory.getInstancia()
					.getDataService().findObjects(establecimientoFiltro);
			establecimientosColeccion = new LinkedHashMap<String, String>();
			for (EstablecimientoDTO establecimientos : establecimientosCol) {
				// Establishment codes are stored as strings and parsed back to Integer in buscar.
				establecimientosColeccion.put(
						establecimientos.getNombreEstablecimiento(),
						establecimientos.getId()
								.getCodigoEstablecimiento().toString());
			}
		}
	}

	/**
	 * Busqueda de funcionarios del corp common utils
	 */
	public void buscarFuncionarios() {
		// Clears the results first, so a null term leaves an empty list plus an error message.
		funcionarioDTOCollection = new ArrayList<FuncionarioDTO>();
		Logeable.LOG.info("Ingreso al método de búsqueda de funcionarios directamente");

		if (busquedaDirecta != null) {
			// The restriction below names usuarioDTO and areaTrabajoDTO paths, matching the two
			// empty nested objects set on the template.
			FuncionarioDTO funcionarioPlantilla = new FuncionarioDTO();
			funcionarioPlantilla.setAreaTrabajoDTO(new AreaTrabajoDTO());
			funcionarioPlantilla.setUsuarioDTO(new UserDto());
			funcionarioPlantilla
					.setCriteriaRestrictions(new ArrayList<CriteriaRestriction>());

			funcionarioPlantilla.getCriteriaRestrictions()
					.add(new CriteriaRestriction() {

						@Override
						public Criterion getCriteriaRestriction() {

							// Case-insensitive substring match on the user's full name or the area
							// name; with MatchMode.ANYWHERE the term "ana" matches any value
							// containing "ana".
							return Restrictions.or(
									Restrictions.ilike("usuarioDTO.userCompleteName", busquedaDirecta, MatchMode.ANYWHERE),
									Restrictions.ilike("areaTrabajoDTO" + ".nombreAreaTrabajo", busquedaDirecta,
											MatchMode.ANYWHERE));
						}

					});

			funcionarioDTOCollection = CorporativoFactory.getInstancia().getDataService().findObjects(funcionarioPlantilla);
			busquedaRealizada = Boolean.TRUE;

		} else {
			MessagesController.addError(null, CorpCommonWebResources.getString("etiqueta.busqueda.directa.vacia"));
		}

		// Re-flags rows that were chosen in earlier searches so their checkboxes stay ticked.
		marcarFuncionariosEscogidos();

	}
	
	/**
	 * Marca los usuarios seleccionados en la busqueda
	 */
	public void marcarFuncionariosEscogidos(){
		
		// Matches on codigoFuncionario rather than object identity, because each query returns new
		// instances. If code 7 was chosen before and the new list has a row with code 7, that row
		// is flagged. Flags are only set to true here, never cleared.
		if(funcionariosEscogidos !=null && !funcionariosEscogidos.isEmpty()){

			for(FuncionarioDTO funcionario:funcionariosEscogidos){
				
				for(FuncionarioDTO funcionarioListado:funcionarioDTOCollection){
					
					if(
							funcionario.getId().getCodigoFuncionario().
							equals(funcionarioListado.getId().getCodigoFuncionario())){
						funcionarioListado.setSelected(true);
					}
				}
				
			}
		}
	}
	

	/**
	 * Se realiza las operaciones de búsqueda de los funcionarios según los
	 * filtros de busqueda del corp common utils
	 */
	public Boolean buscar() {

		// Se inicializa las coleccionses de busqueda
		funcionarioDTOCollection = new ArrayList<FuncionarioDTO>();

		// SE limpia el boton de seleccionar todos los usuarios
		setAgregarTodosUsuarios(Boolean.FALSE);

		// Si solo hay busqueda directa y ningun filtro seleccionado se buscan
		// los funcionarios directamente
		if ((busquedaDirecta != null) && ((getAreasTrabajoSeleccionadas() == null) || getAreasTrabajoSeleccionadas().isEmpty()) && ((getCiudadesSeleccionadas() == null) || getCiudadesSeleccionadas().isEmpty()) && ((getEstablecimientosSeleccionados() == null)
				|| getEstablecimientosSeleccionados().isEmpty())) {
			// Reached only when a term is given and all three pick lists are null or empty; runs
			// the same name-or-area query as buscarFuncionarios.
			FuncionarioDTO funcionarioPlantilla = new FuncionarioDTO();
			funcionarioPlantilla.setAreaTrabajoDTO(new AreaTrabajoDTO());
			funcionarioPlantilla.setUsuarioDTO(new UserDto());
			funcionarioPlantilla
					.setCriteriaRestrictions(new ArrayList<CriteriaRestriction>());

			funcionarioPlantilla.getCriteriaRestrictions()
					.add(new CriteriaRestriction() {

						@Override
						public Criterion getCriteriaRestriction() {

							return Restrictions.or(
									Restrictions.ilike("usuarioDTO.userCompleteName", busquedaDirecta, MatchMode.ANYWHERE),
									Restrictions.ilike("areaTrabajoDTO.nombreAreaTrabajo", busquedaDirecta, MatchMode.ANYWHERE));
						}

					});

			funcionarioDTOCollection = CorporativoFactory.getInstancia()
					.getDataService().findObjects(funcionarioPlantilla);
			busquedaRealizada = Boolean.TRUE;
		} else if (areaTrabajoCol == null && ciudadesCol == null && establecimientosCol == null && busquedaDirecta == null) {
			// No filter type loaded and no term: report and mark the search as not done.
			MessagesController.addError(null, CorpCommonWebResources.getString("etiqueta.filtros.vacios"));
			busquedaRealizada = Boolean.FALSE;
		} else {

			// Hacemos la busqueda por ciudades
			if (ciudadesCol != null) {

				// City filter. Normally only one of the three filter blocks runs, because
				// llenarCombosBusqueda leaves at most one source non-null; if several ran, their
				// employees would be appended one after another.
				ciudadesResultado = new ArrayList<DivisionGeoPoliticaDTO>();

				// A null pick list gives an error; an empty but non-null list still runs the query
				// with an empty code array.
				if (this.getCiudadesSeleccionadas() != null) {

					String codigosCiudades[] = new String[this.getCiudadesSeleccionadas().size()];

					for (int i = 0; i < this.getCiudadesSeleccionadas().size(); i++) {
						codigosCiudades[i] = this.getCiudadesSeleccionadas().get(i);
					}

					// Template chain city to areasTrabajo to funcionarios to usuarioDTO, so the
					// query returns cities with their areas and employees attached.
					DivisionGeoPoliticaDTO funcionarioCiudadPlantilla = new DivisionGeoPoliticaDTO();
					FuncionarioDTO funcionarioDTO = new FuncionarioDTO();
					AreaTrabajoDTO areaTrabajoDTO = new AreaTrabajoDTO();
					funcionarioDTO.setUsuarioDTO(new UserDto());

					// With a term, the match runs against aliases of the joined paths from
					// SearchDTO.getPropertyAlias, narrowing results to employees whose name or
					// area contains it.
					if (busquedaDirecta != null) {

						funcionarioCiudadPlantilla
								.setCriteriaRestrictions(new ArrayList<CriteriaRestriction>());

						funcionarioCiudadPlantilla.getCriteriaRestrictions()
								.add(new CriteriaRestriction() {

									@Override
									public Criterion getCriteriaRestriction() {

										return Restrictions.or(
												Restrictions.ilike(SearchDTO.getPropertyAlias(
														"areasTrabajo.funcionarios.usuarioDTO") + ".userCompleteName",
														busquedaDirecta, MatchMode.ANYWHERE),
												Restrictions.ilike(
														SearchDTO.getPropertyAlias("areasTrabajo") + ".nombreAreaTrabajo",
														busquedaDirecta, MatchMode.ANYWHERE));
									}

								});

					}

					areaTrabajoDTO.setFuncionarios(new ArrayList<FuncionarioDTO>());
					areaTrabajoDTO.getFuncionarios().add(funcionarioDTO);

					// Limits the nested areas to those whose codigoCiudad is among the picked
					// codes.
					areaTrabajoDTO.addCriteriaSearchParameter("codigoCiudad",
							ComparatorTypeEnum.IN_COMPARATOR, codigosCiudades);

					funcionarioCiudadPlantilla.setAreasTrabajo(
							new ArrayList<AreaTrabajoDTO>());
					funcionarioCiudadPlantilla.getAreasTrabajo()
							.add(areaTrabajoDTO);

					ciudadesResultado = CorporativoFactory.getInstancia()
							.getDataService()
							.findObjects(funcionarioCiudadPlantilla);
					busquedaRealizada = Boolean.TRUE;
					// Flattens city to areas to employees, skipping null or empty nested lists.
					if (!ciudadesResultado.isEmpty()) {

						for (DivisionGeoPoliticaDTO ciudades : ciudadesResultado) {

							if (ciudades.getAreasTrabajo() != null && !ciudades.getAreasTrabajo().isEmpty()) {
								for (AreaTrabajoDTO areasTrabajo : ciudades.getAreasTrabajo()) {

									if (areasTrabajo.getFuncionarios() != null && !areasTrabajo.getFuncionarios().isEmpty()) {
										for (FuncionarioDTO funcionarios : areasTrabajo.getFuncionarios()) {
											funcionarioDTOCollection.add(funcionarios);
										}
									}
								}
							}
						}
					}
				} else {
					MessagesController.addError(null,
							CorpCommonWebResources.getString("etiqueta.filtro.ciudad.vacia"));

				}
			}

			// Preguntamos si la coleccion de establecimientos scolecteados es
			// vacia
			if (establecimientosCol != null) {

				if (getEstablecimientosSeleccionados() != null) {

					// Each picked code is parsed, so "15" becomes 15; a non-numeric value throws
					// NumberFormatException and stops the search.
					Integer[] codigosEstablecimiento = new Integer[this
							.getEstablecimientosSeleccionados().size()];
					for (int i = 0; i < this.getEstablecimientosSeleccionados()
							.size(); i++) {
						Logeable.LOG.info("elemento {}",
								this.getEstablecimientosSeleccionados().get(i));
						codigosEstablecimiento[i] = Integer.parseInt(this
								.getEstablecimientosSeleccionados().get(i));
					}

					// Template chain establishment to its employee links to employee, with empty
					// area and user objects for the term restriction's paths.
					EstablecimientoDTO establecimientoPlantilla = new EstablecimientoDTO();
					establecimientoPlantilla
							.setLstFuncionarioEstablecimientoDTOs(
									new ArrayList<FuncionarioEstablecimientoDTO>());
					FuncionarioDTO funcionarioPlantilla = new FuncionarioDTO();
					funcionarioPlantilla.setAreaTrabajoDTO(new AreaTrabajoDTO());
					funcionarioPlantilla.setUsuarioDTO(new UserDto());

					if (busquedaDirecta != null) {

						establecimientoPlantilla
								.setCriteriaRestrictions(new ArrayList<CriteriaRestriction>());

						establecimientoPlantilla.getCriteriaRestrictions()
								.add(new CriteriaRestriction() {

									@Override
									public Criterion getCriteriaRestriction() {

										return Restrictions.or(
												Restrictions.ilike(SearchDTO.getPropertyAlias(
														"lstFuncionarioEstablecimientoDTOs.funcionarioDTO.usuarioDTO")
														+ ".userCompleteName",
														busquedaDirecta, MatchMode.ANYWHERE),
												Restrictions.ilike(
														SearchDTO.getPropertyAlias(
																"lstFuncionarioEstablecimientoDTOs.funcionarioDTO.areaTrabajoDTO") + ".nombreAreaTrabajo",
														busquedaDirecta, MatchMode.ANYWHERE));
									}

								});
					}

					// The single link template connects the establishment to the employee
					// template.
					FuncionarioEstablecimientoDTO funcionarioEstablecimientoPlantilla = new FuncionarioEstablecimientoDTO();
					funcionarioEstablecimientoPlantilla
							.setFuncionarioDTO(funcionarioPlantilla);

					establecimientoPlantilla
							.getLstFuncionarioEstablecimientoDTOs()
							.add(funcionarioEstablecimientoPlantilla);

					// Restricts the query to the picked establishment codes.
					establecimientoPlantilla
							.addCriteriaSearchParameter(
									"id.codigoEstablecimiento",
									ComparatorTypeEnum.IN_COMPARATOR,
									codigosEstablecimiento);
					establecimientosResultado = CorporativoFactory.getInstancia()
							.getDataService()
							.findObjects(establecimientoPlantilla);
					busquedaRealizada = Boolean.TRUE;
					// Each link adds its employee, so one employee linked to two picked
					// establishments appears twice in the results.
					if (!establecimientosResultado.isEmpty()) {
						for (EstablecimientoDTO establecimientos : establecimientosResultado) {
							for (FuncionarioEstablecimientoDTO funcionarioEstablecimientoDTO : establecimientos
									.getLstFuncionarioEstablecimientoDTOs()) {
								funcionarioDTOCollection
										.add(funcionarioEstablecimientoDTO
												.getFuncionarioDTO());
							}
						}
					}
				} else {
					MessagesController.addError(null,
							CorpCommonWebResources.getString("etiqueta.filtro.formato.vacio"));
				}
			}

			// Preguntamos si la coleccion de areas de trabajo colecteadas es
			// diferente de vacio
			if (areaTrabajoCol != null) {

				// Sí el usuario ha seleccionado áreas de trabajo entonces se
				// realiza la búsqueda
				if (getAreasTrabajoSeleccionadas() != null) {

					// Same parse as establishments: each picked code string becomes an Integer for
					// the IN parameter.
					Integer[] codigosAreaTrabajo = new Integer[this
							.getAreasTrabajoSeleccionadas().size()];

					for (int i = 0; i < getAreasTrabajoSeleccionadas().size(); i++) {

						codigosAreaTrabajo[i] = Integer
								.parseInt(getAreasTrabajoSeleccionadas().get(i));
						CorporativoLogger.LOG.info(
								"Codigo area de trabajo {} : {}", i,
								codigosAreaTrabajo[i]);
					}

					AreaTrabajoDTO areaTrabajoDTO = new AreaTrabajoDTO();
					FuncionarioDTO funcionarioPlantilla = new FuncionarioDTO();
					funcionarioPlantilla.setUsuarioDTO(new UserDto());
					CorporativoLogger.LOG.info("busqueda directa {}",
							busquedaDirecta);
					// With a term, the user name goes through the funcionarios.usuarioDTO alias
					// while the area name is matched directly on the queried area.
					if (busquedaDirecta != null) {

						areaTrabajoDTO
								.setCriteriaRestrictions(new ArrayList<CriteriaRestriction>());

						areaTrabajoDTO.getCriteriaRestrictions()
								.add(new CriteriaRestriction() {

									@Override
									public Criterion getCriteriaRestriction() {

										return Restrictions.or(
												Restrictions.ilike(
														SearchDTO.getPropertyAlias("funcionarios.usuarioDTO")
																+ ".userCompleteName",
														busquedaDirecta, MatchMode.ANYWHERE),
												Restrictions.ilike("nombreAreaTrabajo", busquedaDirecta, MatchMode.ANYWHERE));
									}

								});
					}

					// The nested employee template makes each returned area carry its employees.
					areaTrabajoDTO.setFuncionarios(
							new ArrayList<FuncionarioDTO>());
					areaTrabajoDTO.getFuncionarios().add(funcionarioPlantilla);
					// Restricts the query to the picked area codes.
					areaTrabajoDTO.addCriteriaSearchParameter(
							"id.codigoAreaTrabajo",
							ComparatorTypeEnum.IN_COMPARATOR,
							codigosAreaTrabajo);

					areasTrabajoResultado = CorporativoFactory.getInstancia()
							.getDataService().findObjects(areaTrabajoDTO);
					busquedaRealizada = Boolean.TRUE;

					CorporativoLogger.LOG.info("areasTrabajoResultado {}",
							areasTrabajoResultado.size());
					// Flattens areas into employees, then logs the first area's name, which needs
					// the non-empty check above.
					if (!areasTrabajoResultado.isEmpty()) {
						for (AreaTrabajoDTO areasTrabajo : areasTrabajoResultado) {
							for (FuncionarioDTO funcionarios : areasTrabajo
									.getFuncionarios()) {
								funcionarioDTOCollection.add(funcionarios);
							}
						}
						CorporativoLogger.LOG.info(
								"areasTrabajoResultado primer resultado {}",
								areasTrabajoResultado.iterator().next()
										.getNombreAreaTrabajo());
					}
				} else {
					MessagesController.addError(null,
							CorpCommonWebResources.getString("etiqueta.filtro.area.trabajo.vacio"));
				}
			}
		}

		//marcamos los usuarios escogidos
		marcarFuncionariosEscogidos();
		
		// True if any query ran in this call. If only error branches ran, it keeps the value from
		// an earlier call, except in the no-filter branch, which sets it false.
		return busquedaRealizada;
	}

	/**
	 * Agrega todos los funcionarios
	 */

	public void agregarTodosFuncionarios() {
		// Reads the checkbox state already bound to agregarTodosUsuarios. When true, rows already
		// flagged are skipped so they are not added to the chosen set twice.
		if (agregarTodosUsuarios) {

			for (FuncionarioDTO funcionario : funcionarioDTOCollection) {
				if (!funcionario.isSelected()) {
					funcionariosEscogidos.add(funcionario);
					funcionario.setSelected(Boolean.TRUE);
				}
			}

		} else {
			// Unticking removes only the rows now listed (removal relies on FuncionarioDTO
			// equality); chosen employees from earlier searches stay in the set.
			for (FuncionarioDTO funcionario : funcionarioDTOCollection) {
				funcionariosEscogidos.remove(funcionario);
				funcionario.setSelected(Boolean.FALSE);
			}
		}
	}

	/**
	 * Añade un usuario a la coleccion
	 */
	public void agregarFuncionario(AjaxBehaviorEvent e) {

		// The row comes from the "funcionarios" component attribute, and its selected flag is read
		// as the checkbox's new state.
		FuncionarioDTO funcionarioDTO = (FuncionarioDTO) e.getComponent()
				.getAttributes().get("funcionarios");
		if (funcionarioDTO.isSelected()) {
			funcionariosEscogidos.add(funcionarioDTO);
			// The select-all flag turns on once every listed row is among the chosen ones.
			if (funcionariosEscogidos.containsAll(funcionarioDTOCollection)) {
				this.setAgregarTodosUsuarios(Boolean.TRUE);
			}
		} else {
			// Unticking any row means not every row is chosen, so the select-all flag is cleared.
			funcionariosEscogidos.remove(funcionarioDTO);
			this.setAgregarTodosUsuarios(Boolean.FALSE);
		}
		// An empty chosen set always clears the select-all flag.
		if (this.funcionariosEscogidos.isEmpty()) {
			setAgregarTodosUsuarios(Boolean.FALSE);
		}

	}

	/**
	 * Acepta los colecteados y los devuelve a la página padre
	 */
	public Collection<FuncionarioDTO> obtenerFuncionariosSeleccionados() {

		// Returns the field itself, not a copy, so the caller shares it with this component. When
		// nothing is chosen it shows an error and returns null, which callers must handle.
		if (!funcionariosEscogidos.isEmpty() && funcionariosEscogidos.size() > 0)
			return funcionariosEscogidos;
		else {
			MessagesController.addError(null,
					CorpCommonWebResources.getString("etiqueta.funcionarios.vacios"));
		}

		return null;
	}

	/**
	 * Método para cargar los usuarios preseleccionados en el destination
	 * component previamente guardados en el backing o en sesión
	 *
	 * @param funcionariosPreSeleccionados
	 */
	public void setFuncionariosPreSeleccionados(Collection<FuncionarioDTO> funcionariosPreSeleccionados) {

		// Recreates the set if it was nulled through the setter. addAll appends without checking
		// for duplicates, so loading the same employees twice lists them twice; a null argument
		// makes addAll throw NullPointerException.
		if (this.funcionariosEscogidos == null) {
			funcionariosEscogidos = new ArrayList<FuncionarioDTO>();
		}

		this.funcionariosEscogidos.addAll(funcionariosPreSeleccionados);

	}

	/*
	 * GETTER AND SETTERS
	 */

	public String getTipoBusqueda() {
		return tipoBusqueda;
	}

	/**
	 * Must be set before llenarCombosBusqueda; a null value makes its equals calls throw
	 * NullPointerException.
	 */
	public void setTipoBusqueda(String tipoBusqueda) {
		this.tipoBusqueda = tipoBusqueda;
	}

	public Map<String, String> getCiudadesColeccion() {
		return ciudadesColeccion;
	}

	public void setCiudadesColeccion(Map<String, String> ciudadesColeccion) {
		this.ciudadesColeccion = ciudadesColeccion;
	}

	public List<String> getCiudadesSeleccionadas() {
		return ciudadesSeleccionadas;
	}

	public void setCiudadesSeleccionadas(List<String> ciudadesSeleccionadas) {
		this.ciudadesSeleccionadas = ciudadesSeleccionadas;
	}

	public Map<String, String> getEstablecimientosColeccion() {
		return establecimientosColeccion;
	}

	public void setEstablecimientosColeccion(Map<String, String> establecimientosColeccion) {
		this.establecimientosColeccion = establecimientosColeccion;
	}

	public List<String> getEstablecimientosSeleccionados() {
		return establecimientosSeleccionados;
	}

	public void setEstablecimientosSeleccionados(List<String> establecimientosSeleccionados) {
		this.establecimientosSeleccionados = establecimientosSeleccionados;
	}

	public Collection<EstablecimientoDTO> getEstablecimientosResultado() {
		return establecimientosResultado;
	}

	public void setEstablecimientosResultado(Collection<EstablecimientoDTO> establecimientosResultado) {
		this.establecimientosResultado = establecimientosResultado;
	}

	public Boolean getBusquedaRealizada() {
		return busquedaRealizada;
	}

	public void setBusquedaRealizada(Boolean busquedaRealizada) {
		this.busquedaRealizada = busquedaRealizada;
	}

	public Map<String, String> getAreasTrabajoColeccion() {
		return areasTrabajoColeccion;
	}

	public void setAreasTrabajoColeccion(Map<String, String> areasTrabajoColeccion) {
		this.areasTrabajoColeccion = areasTrabajoColeccion;
	}

	public List<String> getAreasTrabajoSeleccionadas() {
		return areasTrabajoSeleccionadas;
	}

	public void setAreasTrabajoSeleccionadas(List<String> areasTrabajoSeleccionadas) {
		this.areasTrabajoSeleccionadas = areasTrabajoSeleccionadas;
	}

	public Collection<AreaTrabajoDTO> getAreasTrabajoResultado() {
		return areasTrabajoResultado;
	}

	public void setAreasTrabajoResultado(Collection<AreaTrabajoDTO> areasTrabajoResultado) {
		this.areasTrabajoResultado = areasTrabajoResultado;
	}

	public Collection<FuncionarioDTO> getFuncionarioDTOCollection() {
		return funcionarioDTOCollection;
	}

	/**
	 * Replaces the result list that marcarFuncionariosEscogidos and agregarTodosFuncionarios
	 * iterate.
	 */
	public void setFuncionarioDTOCollection(Collection<FuncionarioDTO> funcionarioDTOCollection) {
		this.funcionarioDTOCollection = funcionarioDTOCollection;
	}

	public Collection<FuncionarioDTO> getFuncionariosEscogidos() {
		return funcionariosEscogidos;
	}

	/**
	 * Replacing the set with null is tolerated by marcarFuncionariosEscogidos and
	 * setFuncionariosPreSeleccionados, but the agregar methods and
	 * obtenerFuncionariosSeleccionados would then throw NullPointerException.
	 */
	public void setFuncionariosEscogidos(Collection<FuncionarioDTO> funcionariosEscogidos) {
		this.funcionariosEscogidos = funcionariosEscogidos;
	}

	public Boolean getAgregarTodosUsuarios() {
		return agregarTodosUsuarios;
	}

	/**
	 * The Boolean is unboxed in agregarTodosFuncionarios, so storing null there throws
	 * NullPointerException.
	 */
	public void setAgregarTodosUsuarios(Boolean agregarTodosUsuarios) {
		this.agregarTodosUsuarios = agregarTodosUsuarios;
	}

	public String getBusquedaDirecta() {
		return busquedaDirecta;
	}

	/**
	 * Bound to the text box. A null term turns off the direct search and the term restrictions in
	 * buscar.
	 */
	public void setBusquedaDirecta(String busquedaDirecta) {
		this.busquedaDirecta = busquedaDirecta;
	}

}
