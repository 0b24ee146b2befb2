/*
 * Validates and reshapes a staff member's profile assignments for JSF screens through one shared
 * instance. The two validation methods throw a CorporativoException instead of returning false, so
 * a normal return means success. The conversion and filter methods copy the selected flag from
 * staff-profile rows onto their area profiles and split rows into profiles to assign and profiles
 * to revoke.
 */
package ec.com.smx.corpv2.web.util.common.jsf.funcionario;

import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.dto.AreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.dto.FuncionarioAreaTrabajoPerfilDTO;
import ec.com.smx.corpv2.exception.CorporativoException;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerfilFuncionario implements Serializable,CorporativoLogger {
	
	/**
	 * Single eager instance. The class has no fields, so sharing it across callers shares no
	 * state.
	 */
	private static final PerfilFuncionario PERFIL_FUNCIONARIO = new PerfilFuncionario();
	
	
	public static PerfilFuncionario getInstancia(){
		return PERFIL_FUNCIONARIO;
	}
	
	
	/**
	 * Succeeds only when exactly one entry is selected. For selections [true, false, true], the
	 * count reaches 2 on the third entry, allowSave becomes false, and the method throws. A null
	 * or empty collection throws the same message.
	 */
	public boolean validarPerfilasignado(Collection<FuncionarioAreaTrabajoPerfilDTO> lstPerfilesfuncionario) throws CorporativoException{
		boolean allowSave = Boolean.FALSE;
		String mensajeError = null;
	  if((lstPerfilesfuncionario != null) && (!lstPerfilesfuncionario.isEmpty())){
		  int numPerfilesPredeterminados = 0;
		  for (FuncionarioAreaTrabajoPerfilDTO funcionarioAreaTrabajoPerfilDTO : lstPerfilesfuncionario) {
			  if(funcionarioAreaTrabajoPerfilDTO.isSelected()){
				  numPerfilesPredeterminados++;
				  allowSave = Boolean.TRUE;
			  }
			  // This check runs after the increment in the same iteration. Once two selections
			  // have been seen, every later entry, selected or not, leaves allowSave false.
			  if(numPerfilesPredeterminados > 1){
				  allowSave = Boolean.FALSE;
				  mensajeError = CorpCommonWebResources.getString("ec.com.smx.corpv2.mensaje.error.perfil.determinado");
			  }
		  }
		  if(!allowSave){
			  mensajeError = CorpCommonWebResources.getString("ec.com.smx.corpv2.mensaje.error.perfil.determinado");
		  }
	  }else{
		  mensajeError = CorpCommonWebResources.getString("ec.com.smx.corpv2.mensaje.error.perfil.determinado");   
	  }   
	  
	  if(!allowSave){
		  throw new CorporativoException(mensajeError);
	  }
	  return allowSave;
	}
	
	public Collection<AreaTrabajoPerfilDTO> convertirfuncionarioPerfilTOareasPerfil(Collection<FuncionarioAreaTrabajoPerfilDTO> lstPerfilesFuncionario){
		Collection<AreaTrabajoPerfilDTO> lstAreasPerfil = null;
		// Null or empty input returns null rather than an empty list.
		if((lstPerfilesFuncionario != null) &&(!lstPerfilesFuncionario.isEmpty())){
			lstAreasPerfil = new ArrayList<AreaTrabajoPerfilDTO>();
			for (FuncionarioAreaTrabajoPerfilDTO funcionarioAreaTrabajoPerfilDTO : lstPerfilesFuncionario) {
				// Copies the row's selection onto its nested area profile. This changes the
				// caller's objects, so the returned area profiles carry the same flags.
				funcionarioAreaTrabajoPerfilDTO.getAreaTrabajoPerfilDTO().setSelected(funcionarioAreaTrabajoPerfilDTO.isSelected());
				lstAreasPerfil.add(funcionarioAreaTrabajoPerfilDTO.getAreaTrabajoPerfilDTO());
			}
		}
		return lstAreasPerfil;
	}
	
	/**
	 * Metodo para filtrar la lista de perfiles que se asignan al funcionario nuevo
	 */
	public Collection<AreaTrabajoPerfilDTO> filtrarListaAsignarPerfilNuevoFuncionario(Collection<AreaTrabajoPerfilDTO> listPerfiles){
		Collection<AreaTrabajoPerfilDTO> listaPerfiles = null;
		// Null input gives null, while an empty collection gives an empty list.
		if(listPerfiles != null){
			listaPerfiles = new ArrayList<AreaTrabajoPerfilDTO>();
			for (AreaTrabajoPerfilDTO areaTrabajoPerfilDTO : listPerfiles) {
				if(areaTrabajoPerfilDTO.isSelected()){
					 listaPerfiles.add(areaTrabajoPerfilDTO);
				 }
			}
		}
		return listaPerfiles;
	}
	
	
	/**
	 * Works by position. The leading entries of lstPerfilestotales, as many as
	 * lstPerfilesIniciales holds, are treated as the initial profiles. The totals must therefore
	 * be a List in that order and at least that long. The result uses the keys "asignar" and
	 * "revocar".
	 */
	public Map<String, Collection<AreaTrabajoPerfilDTO>> filtrarListaPerfilesFuncionario(Collection<FuncionarioAreaTrabajoPerfilDTO> lstPerfilesIniciales, Collection<FuncionarioAreaTrabajoPerfilDTO> lstPerfilestotales){
		Collection<FuncionarioAreaTrabajoPerfilDTO> lstPerfilesInicialesIn = lstPerfilesIniciales;
		if(lstPerfilesInicialesIn == null){
			lstPerfilesInicialesIn = new ArrayList<FuncionarioAreaTrabajoPerfilDTO>();
		}
		Map<String, Collection<AreaTrabajoPerfilDTO>> mapPerfiles = new HashMap<String, Collection<AreaTrabajoPerfilDTO>>();
		Collection<AreaTrabajoPerfilDTO> lstPerfilesAsignar = new ArrayList<AreaTrabajoPerfilDTO>();
		Collection<AreaTrabajoPerfilDTO> lstPerfilesRevocar = new ArrayList<AreaTrabajoPerfilDTO>();
		// Los perfiles iniciales se asignan o se revocan segun su seleccion
		for (int i = 0; i < lstPerfilesInicialesIn.size(); i++) {
			if(((List<FuncionarioAreaTrabajoPerfilDTO>)lstPerfilestotales).get(i).isSelected()){
				lstPerfilesAsignar.add(((List<FuncionarioAreaTrabajoPerfilDTO>)lstPerfilestotales).get(i).getAreaTrabajoPerfilDTO());
			}else{
				lstPerfilesRevocar.add(((List<FuncionarioAreaTrabajoPerfilDTO>)lstPerfilestotales).get(i).getAreaTrabajoPerfilDTO());
			}
    	}
		
		// Los perfiles agregados despues solo se asignan si estan seleccionados
		for (int i = lstPerfilesInicialesIn.size(); i < lstPerfilestotales.size(); i++) {
			if(((List<FuncionarioAreaTrabajoPerfilDTO>)lstPerfilestotales).get(i).isSelected()){
				lstPerfilesAsignar.add(((List<FuncionarioAreaTrabajoPerfilDTO>)lstPerfilestotales).get(i).getAreaTrabajoPerfilDTO());
			}
		}
		mapPerfiles.put("asignar", lstPerfilesAsignar);
		mapPerfiles.put("revocar", lstPerfilesRevocar);
		return mapPerfiles;
	}
	
	
	public void validarAlmenosUnPerfil(Collection<AreaTrabajoPerfilDTO> listaPerfilesasignar)throws CorporativoException{
		boolean existePerfilPredeterminado = Boolean.FALSE;
		if(listaPerfilesasignar == null){
			throw new CorporativoException(CorpCommonWebResources.getString("ec.com.smx.corpv2.mensaje.error.perfil"));
		}else{
			 if(listaPerfilesasignar.isEmpty()){
				 throw new CorporativoException(CorpCommonWebResources.getString("ec.com.smx.corpv2.mensaje.error.perfil"));
			 }else{
				 // Exactly one profile passes. Two or more throw the predeterminado message, while
				 // null or empty input throws the general profile message.
				 if(listaPerfilesasignar.size() == 1){
					 existePerfilPredeterminado = Boolean.TRUE;
				 }
				 if(!existePerfilPredeterminado){
					 throw new CorporativoException(CorpCommonWebResources.getString("ec.com.smx.corpv2.mensaje.error.perfil.determinado"));
				 }
			 }
		}
	}
}
