/*
 * Backs a person-editing form. It holds a PersonaVO wrapping a PersonaDTO, plus option collections
 * for countries, cities, document types, gender and civil status. The no-arg and provenance
 * constructors create an empty person and let PersonComponentUtils.loadPersonItems fill the
 * options, while the full constructor takes them ready-made. An Ajax listener reloads cities when
 * the birth country changes, and an upload listener stores the photo bytes and extension in the
 * person's FotoPersonaDTO, which paint streams back out. When provenance is SISPE, assigning
 * document types drops the minor document type.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.smx.corpv2.common.enums.SystemProvenance;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.FotoPersonaDTO;
import ec.com.smx.corpv2.dto.PersonaDTO;
import ec.com.smx.corpv2.dto.id.CatalogoValorID;
import ec.com.smx.corpv2.dto.id.FotoPersonaID;
import ec.com.smx.corpv2.dto.id.PersonaID;
import ec.com.smx.corpv2.vo.PersonaVO;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;
import ec.com.smx.corpv2.web.util.divisionGeopolitica.DivisionGeopoliticaUtil;
import ec.com.smx.framework.jsf.messages.MessagesController;

import java.io.OutputStream;
import java.io.Serializable;
import java.util.Collection;

import javax.faces.event.AjaxBehaviorEvent;

import org.richfaces.event.FileUploadEvent;
import org.richfaces.model.UploadedFile;

/**
 * Componente para editar los datos de una persona y su foto
 */
public class PersonComponent implements Serializable {

    private PersonaVO personaVO;
    private Collection<DivisionGeoPoliticaDTO> itemsCiudades;
    private Collection<DivisionGeoPoliticaDTO> itemsPaises;
    private Collection<CatalogoValorDTO> itemsTipoDocumento;
    private Collection<CatalogoValorDTO> itemsGeneroPersona;
    private Collection<CatalogoValorDTO> itemsEstadoCivil;

    /**
     * Read by setItemsTipoDocumento at assignment time, so it must be set before the document
     * types are assigned for the SISPE filter to apply.
     */
    private SystemProvenance systemProvenance;

    public PersonComponent() {
        super();
        personaVO = new PersonaVO();
        personaVO.setBaseDTO(new PersonaDTO());
        PersonComponentUtils.loadPersonItems(this);// Cargando los items de la
                                                   // persona
    }
    
    /**Constructor con parametro del sistema de procedencia
     * @param systemProvenance
     */
    public PersonComponent(SystemProvenance systemProvenance) {
        super();
        personaVO = new PersonaVO();
        personaVO.setBaseDTO(new PersonaDTO());
        // The provenance is handed to the loader here; in this class the field itself is assigned
        // only in setSystemProvenance.
        PersonComponentUtils.loadPersonItems(this , systemProvenance);// Cargando los items de la persona
    }


    public PersonComponent(PersonaVO personaVO, Collection<DivisionGeoPoliticaDTO> itemsCiudades,
            Collection<DivisionGeoPoliticaDTO> itemsPaises, Collection<CatalogoValorDTO> itemsTipoDocumento,
            Collection<CatalogoValorDTO> itemsGeneroPersona, Collection<CatalogoValorDTO> itemsEstadoCivil) {
        super();
        // Fields are assigned directly, bypassing setItemsTipoDocumento, so no document type is
        // filtered out here.
        this.personaVO = personaVO;
        this.itemsCiudades = itemsCiudades;
        this.itemsPaises = itemsPaises;
        this.itemsTipoDocumento = itemsTipoDocumento;
        this.itemsGeneroPersona = itemsGeneroPersona;
        this.itemsEstadoCivil = itemsEstadoCivil;
    }

    /**
     * Reloads city options for the birth country currently stored in the DTO; the event argument
     * is not read.
     */
    public void cargarCiudadNacimiento(AjaxBehaviorEvent event) {
        setItemsCiudades(DivisionGeopoliticaUtil.getInstancia().listarCiudadesPorPais(
                getPersonaVO().getBaseDTO().getCodigoPaisNacimiento()));
    }

    public void btnCargarFoto(FileUploadEvent event) throws Exception {
        UploadedFile item = event.getUploadedFile();
        String[] extension;
        // Splits the MIME type on "/" and takes the second part as the extension; for example,
        // image/png gives png.
        extension = (item.getContentType()).split("/");
        // An existing photo is overwritten in place; otherwise a new FotoPersonaDTO is created and
        // keyed to this person.
        if(getPersonaVO().getBaseDTO().getTieneFoto()) {
        	getPersonaVO().getBaseDTO().getFotoPersonaDTO().setExtensionImagen(extension[1]);
        	getPersonaVO().getBaseDTO().getFotoPersonaDTO().setDatoImagen(item.getData());
        }else {
        	getPersonaVO().getBaseDTO().setFotoPersonaDTO(new FotoPersonaDTO());
        	// Links the new photo to the person by copying the person code into the photo id, so
        	// the person id must be present.
        	getPersonaVO().getBaseDTO().getFotoPersonaDTO().getId().setCodigoPersona(getPersonaVO().getBaseDTO().getId().getCodigoPersona());
        	getPersonaVO().getBaseDTO().getFotoPersonaDTO().setExtensionImagen(extension[1]);	
        	getPersonaVO().getBaseDTO().getFotoPersonaDTO().setDatoImagen(item.getData());
        }
        CorporativoLogger.LOG.info("Tipo de archivo {}", item.getContentType());
    }

    /**
     * Writes the current person's stored photo bytes to the stream. data only acts as a gate and
     * is never read otherwise, and nothing is written when there are no image bytes.
     */
    public void paint(OutputStream stream, Object data) {
    	FotoPersonaDTO fotoPersonaDTO = null;
        try {
            if (data != null) {
                fotoPersonaDTO = new FotoPersonaDTO();
                fotoPersonaDTO = getPersonaVO().getBaseDTO().getFotoPersonaDTO();
                if(fotoPersonaDTO.getDatoImagen() != null) {
                	stream.write(fotoPersonaDTO.getDatoImagen());
                }
            }
        } catch (Exception e) {
            // Errors while writing surface as a page error message rather than as an exception.
            MessagesController.addError(null, "Error al dibujar la im&aacutegen");
        }finally {
        	fotoPersonaDTO = null;
        }
    }
    
    /**
     * @return the personaVO
     */
    public PersonaVO getPersonaVO() {
        return personaVO;
    }

    /**
     * @param personaVO
     *            the personaVO to set
     */
    public void setPersonaVO(PersonaVO personaVO) {
        this.personaVO = personaVO;
    }

    /**
     * @return the itemsCiudades
     */
    public Collection<DivisionGeoPoliticaDTO> getItemsCiudades() {
        return itemsCiudades;
    }

    /**
     * @param itemsCiudades
     *            the itemsCiudades to set
     */
    public void setItemsCiudades(Collection<DivisionGeoPoliticaDTO> itemsCiudades) {
        this.itemsCiudades = itemsCiudades;
    }

    /**
     * @return the itemsPaises
     */
    public Collection<DivisionGeoPoliticaDTO> getItemsPaises() {
        return itemsPaises;
    }

    /**
     * @param itemsPaises
     *            the itemsPaises to set
     */
    public void setItemsPaises(Collection<DivisionGeoPoliticaDTO> itemsPaises) {
        this.itemsPaises = itemsPaises;
    }

    /**
     * @return the itemsTipoDocumento
     */
    public Collection<CatalogoValorDTO> getItemsTipoDocumento() {
        return itemsTipoDocumento;
    }

    /**
     * Obtiene el nombre del catalogo de documentos segun el codigo
     * @param codigoTipoDocumento- codigo del catalogo
     * @return nombre de lo que se muestra en la pantalla
     */
    public String getNombreTipoDocumento(String codigoTipoDocumento){
        // Linear scan that returns the name of the first entry whose code equals
        // codigoTipoDocumento, or null when none matches; itemsTipoDocumento must be non-null. For
        // example, entries with codes A and B named X and Y, looked up with code B, give Y.
        for(CatalogoValorDTO tipoDocumentoDTO : itemsTipoDocumento ){
            if(tipoDocumentoDTO.getId().getCodigoCatalogoValor().equals(codigoTipoDocumento)){
                return tipoDocumentoDTO.getNombreCatalogoValor();
            }
        }
        return null;
    }

    /**
     * @param itemsTipoDocumento
     *            the itemsTipoDocumento to set
     */
    public void setItemsTipoDocumento(Collection<CatalogoValorDTO> itemsTipoDocumento) {
        // The collection is kept by reference, so the removal below also changes the caller's
        // collection.
        this.itemsTipoDocumento = itemsTipoDocumento;
        if (systemProvenance != null && systemProvenance.equals(SystemProvenance.SISPE)){
            CatalogoValorDTO menorEdad = new CatalogoValorDTO();
            // Builds a probe holding only the catalog value code and type code from the resource
            // bundle; removal depends on CatalogoValorDTO.equals matching it to the list entry.
            // The type code must parse as an integer.
            menorEdad.getId().setCodigoCatalogoValor(CorpCommonWebResources.getString("valor.tipodocumento.menorEdad"));
            menorEdad.getId().setCodigoCatalogoTipo(Integer.valueOf(CorpCommonWebResources.getString("valor.tipodocumento.menorEdad.tipo")));
            if (menorEdad != null) {
                this.itemsTipoDocumento.remove(menorEdad);
            }
        }
    }

    /**
     * @return the itemsGeneroPersona
     */
    public Collection<CatalogoValorDTO> getItemsGeneroPersona() {
        return itemsGeneroPersona;
    }

    /**
     * @param itemsGeneroPersona
     *            the itemsGeneroPersona to set
     */
    public void setItemsGeneroPersona(Collection<CatalogoValorDTO> itemsGeneroPersona) {
        this.itemsGeneroPersona = itemsGeneroPersona;
    }

    /**
     * @return the itemsEstadoCivil
     */
    public Collection<CatalogoValorDTO> getItemsEstadoCivil() {
        return itemsEstadoCivil;
    }

    /**
     * @param itemsEstadoCivil
     *            the itemsEstadoCivil to set
     */
    public void setItemsEstadoCivil(Collection<CatalogoValorDTO> itemsEstadoCivil) {
        this.itemsEstadoCivil = itemsEstadoCivil;
    }

    /**
     * Current time in milliseconds, so the value changes on every call.
     */
    public long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
	 * @return the systemProvenance
	 */
	public SystemProvenance getSystemProvenance() {
		return systemProvenance;
	}

	/**
	 * @param systemProvenance the systemProvenance to set
	 */
	public void setSystemProvenance(SystemProvenance systemProvenance) {
		this.systemProvenance = systemProvenance;
	}

}
