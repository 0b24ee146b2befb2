// Stand-in for the maker's menu option (access item) DTO: parent, order, and how the menu shows it.
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

public class AccessItemDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private AccessItemDtoId id;
	private String accessItemParentId;
	private Integer accessItemOrder;
	/** Left indentation of the option in the menu; a root option has none ("0"). */
	private String optionIndentation;
	private Boolean firstIndexOption;
	private Boolean lastIndexOption;

	public AccessItemDto() {
		this.id = new AccessItemDtoId();
	}

	public AccessItemDtoId getId() {
		return id;
	}

	public void setId(AccessItemDtoId id) {
		this.id = id;
	}

	public String getAccessItemParentId() {
		return accessItemParentId;
	}

	public void setAccessItemParentId(String accessItemParentId) {
		this.accessItemParentId = accessItemParentId;
	}

	public Integer getAccessItemOrder() {
		return accessItemOrder;
	}

	public void setAccessItemOrder(Integer accessItemOrder) {
		this.accessItemOrder = accessItemOrder;
	}

	/** An option not yet placed in the menu tree sits at the root, with no indentation. */
	public String getOptionIndentation() {
		return optionIndentation == null ? "0" : optionIndentation;
	}

	public void setOptionIndentation(String optionIndentation) {
		this.optionIndentation = optionIndentation;
	}

	public Boolean getFirstIndexOption() {
		return firstIndexOption;
	}

	public void setFirstIndexOption(Boolean firstIndexOption) {
		this.firstIndexOption = firstIndexOption;
	}

	public Boolean getLastIndexOption() {
		return lastIndexOption;
	}

	public void setLastIndexOption(Boolean lastIndexOption) {
		this.lastIndexOption = lastIndexOption;
	}
}
