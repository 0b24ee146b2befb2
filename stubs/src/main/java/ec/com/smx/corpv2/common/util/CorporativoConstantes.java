// Stand-in for the maker's corporate-module constants: state values, division, document, contact and type codes.
package ec.com.smx.corpv2.common.util;

public final class CorporativoConstantes {

	/** State of rows stored with a three-letter state (persons, companies, divisions, establishments, ...). */
	public static final String ESTADO_ACTIVO = "ACT";
	public static final String ESTADO_INACTIVO = "INA";
	/** State of catalogue values, stored as a one-digit flag. */
	public static final String ESTADO_ACTIVO_BOOLEANO = "1";

	/** Levels of a geographic division (DivisionGeoPoliticaDTO.tipoDivGeoPol). */
	public static final String TIPO_DIVGEOPOL_PAIS = "PAI";
	public static final String TIPO_DIVGEOPOL_PROVINCIA = "PRO";
	public static final String TIPO_DIVGEOPOL_CIUDAD = "CIU";
	public static final String TIPO_DIVGEOPOL_CANTON = "CAN";
	public static final String TIPO_DIVGEOPOL_PARROQUIA = "PAR";
	public static final String TIPO_DIVGEOPOL_SECTOR = "SEC";
	public static final String CODIGO_DIVGEOPOL_ECUADOR = "EC";

	/** Document types (values of the person and company document catalogues). */
	public static final String TIPO_DOCUMENTO_CEDULA = "CED";
	public static final String TIPO_DOCUMENTO_PASAPORTE = "PAS";
	public static final String TIPO_DOCUMENTO_EMPRESA_RUC = "RUC";
	public static final String TIPO_DOCUMENTO_EMPRESA_INTERNACIONAL = "INT";

	/** Owner of a contact: the value kept in tipoPersonaOlocazacion (upper case). */
	public static final String TIPO_CONTACTO_PERSONA = "PER";
	public static final String TIPO_CONTACTO_LOCALIZACION = "LOC";
	/** Entity type of a contact held by a company location (DatoContactoPersonaLocalizacionDTO.valorTipoEntidad). */
	public static final String TIPO_ENTIDAD_EMPRESA = "EMP";
	/** Contact types (TipoContactoDTO codes). */
	public static final String CODIGO_TIPO_CONTACTO_PRINCIPAL = "PRI";
	public static final String TIPO_CONTACTO_IMPORTACION = "IMP";
	/** Dynamic property of a contact that holds the registered-contacts item it belongs to. */
	public static final String ITEM_DATA_REGISTERED_CONTACTS = "itemDataRegisteredContacts";

	/** Location type value of a company head office. */
	public static final String TIPOLOCALIZACION_MATRIZ = "MAT";
	/** Business activity given to a company created without one. */
	public static final String ACTIVIDAD_EMPRESA = "COMERCIAL";

	/** Establishment types (EstablecimientoDTO.tipoEstablecimiento). */
	public static final String TIPO_ESTABLECIMIENTO_FORMATO_NEGOCIO = "FNE";
	public static final String TIPO_ESTABLECIMIENTO_ADMINISTRATIVO = "ADM";

	/** Work-area type value of a sub-place, and the relation type of the work-area hierarchy. */
	public static final String TIPO_AREATRABAJO_SUBLUGAR = "SUB";
	public static final String TIPO_RELACION_JERARQUIA_AREA_TRABAJO = "JER";

	private CorporativoConstantes() {
	}
}
