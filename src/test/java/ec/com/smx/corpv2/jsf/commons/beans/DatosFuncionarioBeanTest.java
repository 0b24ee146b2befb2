package ec.com.smx.corpv2.jsf.commons.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Collection;

import org.junit.Test;

import ec.com.smx.corpv2.DatosSesion;
import ec.com.smx.corpv2.JsfTestBase;
import ec.com.smx.corpv2.dto.AreaTrabajoDTO;
import ec.com.smx.corpv2.dto.DivisionGeoPoliticaDTO;
import ec.com.smx.corpv2.dto.EstablecimientoDTO;
import ec.com.smx.corpv2.dto.FuncionarioDTO;
import ec.com.smx.frameworkv2.security.dto.UserDto;

public class DatosFuncionarioBeanTest extends JsfTestBase {

	/**
	 * The proxy (javassist subclass) of the session user's employee bean gives the employee with its default work
	 * area and user, and what the employee reaches through the link rows: establishment 5, work area 10 and its
	 * city UIO, not the company's others.
	 */
	@Test
	public void datosDelFuncionarioDeLaSesion() {
		DatosSesion.cargar(store);
		UserDto usuario = new UserDto();
		usuario.setUserId("U1");
		DatosFuncionarioBean bean = DatosFuncionarioBeanProxy.getProxy(usuario);
		assertNotSame(DatosFuncionarioBean.class, bean.getClass());
		Collection<EstablecimientoDTO> establecimientos = bean.getEstablecimientoAccesibles();
		assertEquals(1, establecimientos.size());
		assertEquals("Local norte", establecimientos.iterator().next().getNombreEstablecimiento());
		Collection<AreaTrabajoDTO> areas = bean.getAreasTrabajoAccessibles();
		assertEquals(1, areas.size());
		assertEquals("Bodega central", areas.iterator().next().getNombreAreaTrabajo());
		Collection<DivisionGeoPoliticaDTO> ciudades = bean.getDivisionesGeopoliticasAccesibles();
		assertEquals(1, ciudades.size());
		assertEquals("Quito", ciudades.iterator().next().getNombreDivGeoPol());
		FuncionarioDTO funcionario = bean.getFuncionarioDTO();
		assertEquals("F1", funcionario.getId().getCodigoFuncionario());
		assertEquals("Bodega central", funcionario.getAreaTrabajoDTO().getNombreAreaTrabajo());
		assertSame(usuario, funcionario.getUsuarioDTO());
		assertSame(funcionario, bean.getFuncionarioDTO());
	}
}
