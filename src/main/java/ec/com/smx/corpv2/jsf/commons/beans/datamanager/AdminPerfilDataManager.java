/*
 * Holds the state of a profile administration screen as plain bean fields: the selected user,
 * profile and two employee objects, page positions for three paginated views, a classification
 * code and list, a profile detail holder, and references to the session data manager and two
 * controllers. Each member is a bare getter or setter with no checks or side effects, so a reader
 * always gets whatever a caller last stored, and null if nothing was. The class is Serializable,
 * so any serialization of an instance also needs every non-null field value to be serializable.
 */
package ec.com.smx.corpv2.jsf.commons.beans.datamanager;

import ec.com.smx.corpv2.jsf.commons.session.datamanager.CorporativoSessionDataManagerBase;
import ec.com.smx.corpv2.vo.FuncionarioVO;
import ec.com.smx.corpv2.web.util.common.jsf.clasificacion.EstructuraComercialDTController;
import ec.com.smx.corpv2.web.util.common.jsf.funcionario.DetallePerfiles;
import ec.com.smx.corpv2.web.util.common.jsf.lineacomercial.LineaComercialController;
import ec.com.smx.framework.jsf.commons.beans.datamanager.CommonDataManager;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;
import ec.com.smx.frameworkv2.vo.UserVO;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class AdminPerfilDataManager extends CommonDataManager implements Serializable {

	/**
	 * Same string that getIdDataManager returns, so the instance and the constant always give one
	 * key.
	 */
	public static final String DATA_MANAGER_ID = "adminPerfilDataManager";
	
	private UserVO userVO;
	
	private CorporativoSessionDataManagerBase sessionDataManagerBase;
	
	/**
	 * Three independent page indexes for three separate paginated views; being int, each reads 0
	 * until its setter is called.
	 */
	private int numPageFN;
	private int numPageAT;
	private int numPageDG;
	
	/**
	 * Null until setPerfilesCol is called; the setter stores the given collection itself.
	 */
	private Collection<ProfileDto> perfilesCol;
	private ProfileDto profileDto;
	private FuncionarioVO funcionarioVO;
	/**
	 * Kept apart from funcionarioVO, so setting one employee object never changes the other.
	 */
	private FuncionarioVO funcionarioPerfilesVO ;
	// para definicion de funcionario por perfiles
	private String codigoClasificacion="";
	/**
	 * Wildcard element type: callers read elements only as Object and, through this type, can add
	 * nothing but null.
	 */
	private List<?> clasificacionesUsuariosDtos;
	/**
	 * Integer rather than int, so it stays null until set, and unboxing it into an int while null
	 * throws NullPointerException.
	 */
	private Integer numRowUsu1;
	private DetallePerfiles detallePerfiles;
	
	private LineaComercialController lineaComercialController; 
	
	private EstructuraComercialDTController estructuraComercialDtController;
	
	
	
	
	public EstructuraComercialDTController getEstructuraComercialDtController() {
		return estructuraComercialDtController;
	}

	public void setEstructuraComercialDtController(
			EstructuraComercialDTController estructuraComercialDtController) {
		this.estructuraComercialDtController = estructuraComercialDtController;
	}

	public LineaComercialController getLineaComercialController() {
		return lineaComercialController;
	}

	public void setLineaComercialController(
			LineaComercialController lineaComercialController) {
		this.lineaComercialController = lineaComercialController;
	}

	/**
	 * Returns a constant, so the key never depends on the instance's state.
	 */
	@Override
	public String getIdDataManager() {
		return DATA_MANAGER_ID;
	}

	public UserVO getUserVO() {
		return userVO;
	}

	public void setUserVO(UserVO userVO) {
		this.userVO = userVO;
	}	
	
	public int getNumPageFN() {
		return numPageFN;
	}
	public void setNumPageFN(int numPageFN) {
		this.numPageFN = numPageFN;
	}
	public int getNumPageAT() {
		return numPageAT;
	}
	public void setNumPageAT(int numPageAT) {
		this.numPageAT = numPageAT;
	}
	public int getNumPageDG() {
		return numPageDG;
	}
	public void setNumPageDG(int numPageDG) {
		this.numPageDG = numPageDG;
	}

	public ProfileDto getProfileDto() {
		return profileDto;
	}

	public void setProfileDto(ProfileDto profileDto) {
		this.profileDto = profileDto;
	}


	public FuncionarioVO getFuncionarioVO() {
		return funcionarioVO;
	}


	public void setFuncionarioVO(FuncionarioVO funcionarioVO) {
		this.funcionarioVO = funcionarioVO;
	}


	public String getCodigoClasificacion() {
		return codigoClasificacion;
	}


	public void setCodigoClasificacion(String codigoClasificacion) {
		this.codigoClasificacion = codigoClasificacion;
	}


	public Integer getNumRowUsu1() {
		return numRowUsu1;
	}


	public void setNumRowUsu1(Integer numRowUsu1) {
		this.numRowUsu1 = numRowUsu1;
	}


	public List<?> getClasificacionesUsuariosDtos() {
		return clasificacionesUsuariosDtos;
	}


	public void setClasificacionesUsuariosDtos(List<?> clasificacionesUsuariosDtos) {
		this.clasificacionesUsuariosDtos = clasificacionesUsuariosDtos;
	}


	public DetallePerfiles getDetallePerfiles() {
		return detallePerfiles;
	}


	public void setDetallePerfiles(DetallePerfiles detallePerfiles) {
		this.detallePerfiles = detallePerfiles;
	}


	public FuncionarioVO getFuncionarioPerfilesVO() {
		return funcionarioPerfilesVO;
	}


	public void setFuncionarioPerfilesVO(FuncionarioVO funcionarioPerfilesVO) {
		this.funcionarioPerfilesVO = funcionarioPerfilesVO;
	}


	public Collection<ProfileDto> getPerfilesCol() {
		return perfilesCol;
	}


	public void setPerfilesCol(Collection<ProfileDto> perfilesCol) {
		this.perfilesCol = perfilesCol;
	}

	/**
	 * @return the sessionDataManagerBase
	 */
	public CorporativoSessionDataManagerBase getSessionDataManagerBase() {
		return sessionDataManagerBase;
	}

	/**
	 * @param sessionDataManagerBase the sessionDataManagerBase to set
	 */
	public void setSessionDataManagerBase(
			CorporativoSessionDataManagerBase sessionDataManagerBase) {
		this.sessionDataManagerBase = sessionDataManagerBase;
	}

	
	
}
