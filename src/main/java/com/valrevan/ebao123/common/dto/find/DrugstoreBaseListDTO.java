package com.valrevan.ebao123.common.dto.find;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.organization.dto.DrugstoreDTO;

import java.util.List;

/**
 * Reply of the pharmacy list: one page of designated pharmacies.
 */
public class DrugstoreBaseListDTO extends BaseDTO {

	private static final long serialVersionUID = 4418637064302157795L;

	private List<DrugstoreDTO> list;

	public List<DrugstoreDTO> getList() {
		return list;
	}

}
