package ec.com.smx.corpv2.web.util.common.parser;

/**
 * Enumeracion con el listado de operaciones CRUD.
 * 
 */
public enum CrudType {
	  CREATE(0)
	, READ(1)
	, UPDATE(2)
	, DELETE_LOGIC(3)
	;
	
	
    /**
     * Kept separately from Enum.ordinal(); the constructor arguments currently match declaration
     * order, CREATE=0 through DELETE_LOGIC=3.
     */
    private int crudTypeOrdinal;

    /**
     * Constructor con el ordinal de la operacion.
     */
    private CrudType(int ordinal) {
		this.crudTypeOrdinal = ordinal;
	}

    /**
     * @return the crudTypeOrdinal
     */
    public int getCrudTypeOrdinal() {
        return crudTypeOrdinal;
    }

    /**
     * @param crudTypeOrdinal the crudTypeOrdinal to set
     */
    public void setCrudTypeOrdinal(int crudTypeOrdinal) {
        this.crudTypeOrdinal = crudTypeOrdinal;
    }
    
}
