/*
 * Looks up geopolitical divisions, such as countries, provinces, cities, cantons, parishes and
 * sectors, by building a fresh DivisionGeoPoliticaDTO as a search example and handing it to the
 * data service from CorporativoFactory. Each method sets a division type, usually with a parent
 * code, root code or id, always sorts ascending by nombreDivGeoPol, and returns the service result
 * as is. The class keeps no state besides its one shared instance, so calls may come in any order.
 * Service failures are logged and rethrown as CorporativoException with a fixed message, except in
 * coleccionPais, which reports them as a fatal message instead.
 */
package ec.com.smx.corpv2.web.util.divisionGeopolitica;

import ec.com.kruger.utilitario.dao.commons.dto.OrderBy;
import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;
import ec.com.smx.framework.jsf.messages.MessagesController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class DivisionGeopoliticaUtil implements Serializable{

	/**
	 * Created once when the class loads and returned by getInstancia; since no method reads or
	 * writes fields, every caller can share this one object.
	 */
	private static final DivisionGeopoliticaUtil DIVISION_GEOPOLITICA_UTIL = new DivisionGeopoliticaUtil();
	
	public static DivisionGeopoliticaUtil getInstancia() {
		return DIVISION_GEOPOLITICA_UTIL;
	}
	
	
	/**
	 * Returns country-type divisions and sets no estado, unlike the province and by-country city
	 * lookups. Any exception, checked or runtime, from the factory or the service is caught and
	 * replaced by a CorporativoException that carries only a fixed message.
	 */
	public Collection<DivisionGeoPoliticaDTO> listarPaises() throws CorporativoException {
		DivisionGeoPoliticaDTO divPaises = new DivisionGeoPoliticaDTO();
		divPaises.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_PAIS);
		divPaises.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));
		Collection<DivisionGeoPoliticaDTO> paisesCol = null;
		try {
			paisesCol = CorporativoFactory.getInstancia().getDataService().findObjects(divPaises);
		} catch (Exception e) {
			CorporativoLogger.LOG.error("Ocurrio un error al buscar los paises en la tabla SSPCOTDIVISIONGEOPOLITICA");
			throw new CorporativoException("No se pudo se pudo cargar la lista de pa&iacuteses");
		}
        return paisesCol;
	}

	/**
	 * Finds active provinces whose root code equals codPais. With a null codPais nothing is
	 * queried and null is returned rather than an empty collection, so callers must test for null
	 * before iterating; the same holds for the other listar methods that take a code.
	 */
	public Collection<DivisionGeoPoliticaDTO> listarProvinciasPorPais(final String codPais) throws CorporativoException {
		Collection<DivisionGeoPoliticaDTO> provinciasCol = null;
        if (codPais != null) {
    		try {
                DivisionGeoPoliticaDTO divProvincias = new DivisionGeoPoliticaDTO();
                divProvincias.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_PROVINCIA);
                divProvincias.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
                // The country goes into the root code rather than the parent code, so a province
                // is matched by its top-level division instead of by its immediate parent.
                divProvincias.setCodigoDivGeoPolRoot(codPais);
                divProvincias.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                divProvincias.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));
                divProvincias.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
                divProvincias.getDivisionGeoPoliticaPadreDTO().getNombreDivGeoPol();

                provinciasCol = CorporativoFactory.getInstancia().getDataService().findObjects(divProvincias);

            } catch (Exception e) {
    			// The country code is written to the log so the failing lookup can be traced.
    			CorporativoLogger.LOG.error("Error al recuperar ciudades del pais .: " + codPais);
    			throw new CorporativoException("Ha ocurrido un error al cargar la lista de ciudades");
    		}
        }
        return provinciasCol;  
	}
	
	
	/**
	 * Same query shape as listarProvinciasPorPais but with the city type: active cities are
	 * matched by root code, with no province restriction.
	 */
	public Collection<DivisionGeoPoliticaDTO> listarCiudadesPorPais(final String codPais) throws CorporativoException {
		Collection<DivisionGeoPoliticaDTO> ciudadesCol = null;
        if (codPais != null) {
    		try {
             
                DivisionGeoPoliticaDTO divCiudades = new DivisionGeoPoliticaDTO();
                divCiudades.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD);
                divCiudades.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
                divCiudades.setCodigoDivGeoPolRoot(codPais);
                divCiudades.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
                divCiudades.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));
                divCiudades.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
                divCiudades.getDivisionGeoPoliticaPadreDTO().getNombreDivGeoPol();

                ciudadesCol = CorporativoFactory.getInstancia().getDataService().findObjects(divCiudades);

            } catch (Exception e) {
    			CorporativoLogger.LOG.error("Error al recuperar ciudades del pais .: " + codPais);
    			throw new CorporativoException("Ha ocurrido un error al cargar la lista de ciudades");
    		}
        }
        return ciudadesCol;  
	}
	
	/**
	 * Matches cities by the parent code codProvincia instead of by root, and sets no estado,
	 * unlike listarCiudadesPorPais; a null codProvincia returns null without querying.
	 */
	public Collection<DivisionGeoPoliticaDTO> listarCiudadesPorProvincia(final String codProvincia) throws CorporativoException {
		Collection<DivisionGeoPoliticaDTO> ciudadesCol = null;
        if (codProvincia != null) {
    		try {
             
                DivisionGeoPoliticaDTO divCiudades = new DivisionGeoPoliticaDTO();
                divCiudades.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_CIUDAD);
                divCiudades.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
                divCiudades.setCodigoDivGeoPolPadre(codProvincia);
                divCiudades.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));
                divCiudades.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
                divCiudades.getDivisionGeoPoliticaPadreDTO().getNombreDivGeoPol();

                ciudadesCol = CorporativoFactory.getInstancia().getDataService().findObjects(divCiudades);

            } catch (Exception e) {
    			CorporativoLogger.LOG.error("Error al recuperar ciudades del pais .: " + codProvincia);
    			throw new CorporativoException("Ha ocurrido un error al cargar la lista de ciudades");
    		}
        }
        return ciudadesCol;  
	}
	
	/**
	 * Cantons whose parent code is codProvincia, sorted by name and with no estado set; a null
	 * codProvincia returns null without querying.
	 */
	public Collection<DivisionGeoPoliticaDTO> listarCantonesPorProvincia(final String codProvincia) throws CorporativoException {
		Collection<DivisionGeoPoliticaDTO> cantonesCol = null;
        if (codProvincia != null) {
    		try {
             
                DivisionGeoPoliticaDTO divCantones = new DivisionGeoPoliticaDTO();
                divCantones.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_CANTON);
                divCantones.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
                divCantones.setCodigoDivGeoPolPadre(codProvincia);
                divCantones.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));
                divCantones.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
                divCantones.getDivisionGeoPoliticaPadreDTO().getNombreDivGeoPol();

                cantonesCol = CorporativoFactory.getInstancia().getDataService().findObjects(divCantones);

            } catch (Exception e) {
    			CorporativoLogger.LOG.error("Error al recuperar cantones de la provincia .: " + codProvincia);
    			throw new CorporativoException("Ha ocurrido un error al cargar la lista de ciudades");
    		}
        }
        return cantonesCol;  
	}
	
	/**
	 * Parishes whose parent code is codCiudad; the example differs from listarCantonesPorProvincia
	 * only in its type and in which code it receives.
	 */
	public Collection<DivisionGeoPoliticaDTO> listarParroquiaPorCiudad(final String codCiudad) throws CorporativoException {
		Collection<DivisionGeoPoliticaDTO> parroquiasCol = null;
        if (codCiudad != null) {
    		try {
             
                DivisionGeoPoliticaDTO divParroquias = new DivisionGeoPoliticaDTO();
                divParroquias.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_PARROQUIA);
                divParroquias.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
                divParroquias.setCodigoDivGeoPolPadre(codCiudad);
                divParroquias.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));
                divParroquias.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
                divParroquias.getDivisionGeoPoliticaPadreDTO().getNombreDivGeoPol();

                parroquiasCol = CorporativoFactory.getInstancia().getDataService().findObjects(divParroquias);

            } catch (Exception e) {
    			CorporativoLogger.LOG.error("Error al recuperar ciudades del pais .: " + codCiudad);
    			throw new CorporativoException("Ha ocurrido un error al cargar la lista de ciudades");
    		}
        }
        return parroquiasCol;  
	}
	
	
	/**
	 * Country lookup that does not throw CorporativoException: on that failure it logs, passes the
	 * exception message to MessagesController as a fatal message, and returns the list set
	 * beforehand. Runtime exceptions are not caught here and reach the caller.
	 */
	public Collection<DivisionGeoPoliticaDTO>coleccionPais(){
		
		Collection<DivisionGeoPoliticaDTO>listaPaises=null;
        DivisionGeoPoliticaDTO divPaises = new DivisionGeoPoliticaDTO();
        
		divPaises.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_PAIS);
        divPaises.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));
        
    	// Kept only when findObjects throws; for example a service failure leaves this empty list
    	// of size 0 as the result, whereas success replaces it with the service collection.
    	listaPaises =(Collection) new ArrayList(1);
		try {
			listaPaises = CorporativoFactory.getInstancia().getDataService().findObjects(divPaises);
		} catch (CorporativoException e) {
			CorporativoLogger.LOG.error("Error al recuperar Paises");
			MessagesController.addFatal(null, e.getMessage());		}
        
		return listaPaises;
	}
	
	/**
	 * Provinces under root codPais with blank parent and root DTOs attached; no estado is set, and
	 * a null codPais returns null. The type comes from a resource bundle key read outside the try,
	 * so a missing key surfaces as an uncaught MissingResourceException rather than as
	 * CorporativoException.
	 */
	public Collection<DivisionGeoPoliticaDTO>coleccionProvinciasXpais(final String codPais) throws CorporativoException{
	    Collection<DivisionGeoPoliticaDTO> itemProvincia=null;
        if(codPais!=null){
            DivisionGeoPoliticaDTO divisionGeoPoliticaDTO = new DivisionGeoPoliticaDTO();
            divisionGeoPoliticaDTO.setCodigoDivGeoPolRoot(codPais);
            divisionGeoPoliticaDTO.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));
            divisionGeoPoliticaDTO.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
            divisionGeoPoliticaDTO.setDivisionGeoPoliticaRaizDTO(new DivisionGeoPoliticaDTO());         
            divisionGeoPoliticaDTO.setTipoDivGeoPol(CorpCommonWebResources.getString("ec.com.smx.corpv2.divisiongeopolitica.tipo.provincia"));
       
            itemProvincia=new ArrayList(1);
            try {
                itemProvincia=CorporativoFactory.getInstancia().getDataService().findObjects(divisionGeoPoliticaDTO);
            } catch (CorporativoException e) {
                CorporativoLogger.LOG.error("Ocurrio un error al cargar la lista de provincias");
                throw new CorporativoException("Ocurrio un error al cargar la lista de provincias");
            }
        }
        return itemProvincia;

	}
	
	/**
	 * Cities filtered by both parent code codProvincia and root code codigoDivGeoPolRoot; only
	 * codProvincia is checked for null, so the root code is set even when it is null. The type
	 * comes from the resource bundle, and unlike coleccionProvinciasXpais no parent or root DTOs
	 * are attached.
	 */
	public Collection<DivisionGeoPoliticaDTO>coleccionCiudadXprovincia(final String codProvincia, final String codigoDivGeoPolRoot) throws CorporativoException{
        Collection<DivisionGeoPoliticaDTO> listaCiudades=null;
        if(codProvincia!=null){
            DivisionGeoPoliticaDTO divCiudades = new DivisionGeoPoliticaDTO();
            divCiudades.setTipoDivGeoPol(CorpCommonWebResources.getString("ec.com.smx.corpv2.divisiongeopolitica.tipo.ciudad"));
            divCiudades.setCodigoDivGeoPolPadre(codProvincia);
            divCiudades.setCodigoDivGeoPolRoot(codigoDivGeoPolRoot);
            divCiudades.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));
        
            listaCiudades=new ArrayList(1);
            try {
                listaCiudades=CorporativoFactory.getInstancia().getDataService().findObjects(divCiudades);
            } catch (CorporativoException e) {
                CorporativoLogger.LOG.error("Ocurrio un error al cargar la lista de ciudades");
                throw new CorporativoException("Ocurrio un error al cargar la lista de ciudades");
            }
        }
        return listaCiudades;

	}
	
	/**
	 * Sectors whose parent code is codCiudad; there is no null check here, so a null codCiudad
	 * still reaches findObjects and the result is whatever the service returns for that example. A
	 * CorporativoException is logged and rethrown with a fixed message.
	 */
	public Collection<DivisionGeoPoliticaDTO>coleccionSectoresXciudad(final String codCiudad) throws CorporativoException{
	    Collection<DivisionGeoPoliticaDTO>itemSectores=null;
        
        DivisionGeoPoliticaDTO divSectores = new DivisionGeoPoliticaDTO();
        divSectores.setTipoDivGeoPol(CorporativoConstantes.TIPO_DIVGEOPOL_SECTOR);
        divSectores.setCodigoDivGeoPolPadre(codCiudad);
        divSectores.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));
        
        itemSectores=(Collection) new ArrayList(1);
        try {
            itemSectores=CorporativoFactory.getInstancia().getDataService().findObjects(divSectores);
        } catch (CorporativoException e) {
            CorporativoLogger.LOG.error("Ocurrio un error al cargar la lista de sectores");
            throw new CorporativoException("Ocurrio un error al cargar la lista de sectores");
        }       
        return itemSectores;
	}
	
    /**
     * Fetches a single city by its own code through findUnique instead of findObjects, with blank
     * parent and root DTOs attached and the type read from the resource bundle; codCiudad is not
     * checked for null.
     */
    public DivisionGeoPoliticaDTO ciudad(final String codCiudad) throws CorporativoException{
        
        DivisionGeoPoliticaDTO itemCiudad=new DivisionGeoPoliticaDTO();
        
        DivisionGeoPoliticaDTO divCiudad = new DivisionGeoPoliticaDTO();
        divCiudad.setTipoDivGeoPol(CorpCommonWebResources.getString("ec.com.smx.corpv2.divisiongeopolitica.tipo.ciudad"));
        // Writes the code into the object returned by getId(), so a new DivisionGeoPoliticaDTO
        // must already hold an id object for this call to work.
        divCiudad.getId().setCodigoDivGeoPol(codCiudad);
        divCiudad.setOrderByField(OrderBy.orderAsc("nombreDivGeoPol"));
        divCiudad.setDivisionGeoPoliticaPadreDTO(new DivisionGeoPoliticaDTO());
        divCiudad.setDivisionGeoPoliticaRaizDTO(new DivisionGeoPoliticaDTO());
        
       try {
        // The findUnique result is returned as is, so what happens when no city or several cities
        // match depends on the service.
        itemCiudad=CorporativoFactory.getInstancia().getDataService().findUnique(divCiudad);
       } catch (CorporativoException e) {
        CorporativoLogger.LOG.error("Ocurrio un error al cargar la lista de sectores");
        throw new CorporativoException("Ocurrio un error al cargar la lista de sectores");
       }
       return itemCiudad;
    }
}
