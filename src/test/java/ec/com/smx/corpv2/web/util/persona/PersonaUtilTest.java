/*
 * Checks that the PersonaUtil singleton lists, for each catalogue type, only its active values,
 * sorted by name. Six rows across three types go into the store, one of them inactive.
 */
package ec.com.smx.corpv2.web.util.persona;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

import ec.com.smx.corpv2.DatosPrueba;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.common.util.TiposCatalogoConstantes;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;

public class PersonaUtilTest extends JsfTestBase {

	private static List<String> nombres(Collection<CatalogoValorDTO> valores) {
		List<String> nombres = new ArrayList<String>();
		for (CatalogoValorDTO valor : valores) {
			nombres.add(valor.getNombreCatalogoValor());
		}
		return nombres;
	}

	@Test
	public void cadaCatalogoDaSusValoresActivosPorNombre() {
		// Active rows use this constant, and the inactive row below uses "0".
		String activo = CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO;
		store.transUpdate(DatosPrueba.catalogoValor(TiposCatalogoConstantes.TIPO_DOCUMENTO_PERSONA, "PAS", "Pasaporte", activo));
		store.transUpdate(DatosPrueba.catalogoValor(TiposCatalogoConstantes.TIPO_DOCUMENTO_PERSONA, "CED", "Cedula", activo));
		// Stored inactive, so Libreta militar must be missing from the document types.
		store.transUpdate(DatosPrueba.catalogoValor(TiposCatalogoConstantes.TIPO_DOCUMENTO_PERSONA, "LIB", "Libreta militar", "0"));
		store.transUpdate(DatosPrueba.catalogoValor(TiposCatalogoConstantes.TIPO_GENERO_PERSONA, "M", "Masculino", activo));
		store.transUpdate(DatosPrueba.catalogoValor(TiposCatalogoConstantes.TIPO_GENERO_PERSONA, "F", "Femenino", activo));
		store.transUpdate(DatosPrueba.catalogoValor(TiposCatalogoConstantes.TIPO_ESTADO_CIVIL, "S", "Soltero", activo));

		// Sorted by name, not by insertion: Cedula comes first although it was stored second.
		assertEquals("[Cedula, Pasaporte]", nombres(PersonaUtil.getInstancia().tiposDocumentoPersona()).toString());
		assertEquals("[Femenino, Masculino]", nombres(PersonaUtil.getInstancia().tiposGeneroPersona()).toString());
		// Each call returns only its own type's values, so the single Soltero row stands alone.
		assertEquals("[Soltero]", nombres(PersonaUtil.getInstancia().tiposEstadoCivil()).toString());
	}
}
