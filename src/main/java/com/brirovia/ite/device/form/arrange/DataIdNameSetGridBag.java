package com.brirovia.ite.device.form.arrange;

import com.brirovia.form.DataIdNameSetPanel;
import com.brirovia.form.arrange.GridBagArrange;

/**
 * 데이터 ID, Name 설정 Panel 컴포넌트 배치를 위한 GridBag Layout.
*/
public class DataIdNameSetGridBag extends GridBagArrange {
	/**
	 * Each ROW_/COL_ value is a grid index; the widths and heights arrays in the constructor are
	 * laid out in the same order.
	 */
	public static final long serialVersionUID = 0L;
	public static final int ROW_EMPTY_0 = 0;		//------------빈칸
	public static final int ROW_TXNAME = 1;			//프로파일명 Text
	public static final int ROW_EMPTY_2 = 2;		//------------빈칸
	public static final int ROW_BUTTON = 3;			//등록, 수정, 삭제 버튼
	public static final int ROW_EMPTY_4 = 4;		//------------빈칸
	public static final int ROW_LIST_PANEL = 5;		//프로파일 명 목록
	public static final int ROW_EMPTY_6 = 6;		//------------빈칸
	
	public static final int COL_EMPTY_0 = 0;		//------------빈칸
	public static final int COL_BUTTON_NEW = 1;		//프로파일명 등록 버튼
	public static final int COL_EMPTY_2 = 2;		//------------빈칸
	public static final int COL_BUTTON_MODIFY = 3;	//프로파일명 수정 버튼
	public static final int COL_EMPTY_4 = 4;		//------------빈칸
	public static final int COL_BUTTON_DEL = 5;		//프로파일명 삭제 버튼
	public static final int COL_EMPTY_6 = 6;		//------------빈칸
	
	//아래는 설정되어 있는 COL을 탈출하는 경우 사용한다.
	public static final int COL_TEXT_NAME = 1;		//프로파일명 Text
	public static final int COL_LIST_PANEL = 1;		//프로파일명 목록 List
	
	/**
	 * 생성자
	 * @param nameSetPanel 프로파일명 추가, 수정, 삭제 Panel
	 */
	public DataIdNameSetGridBag(DataIdNameSetPanel nameSetPanel) {
		// The 10 entries are the COL_EMPTY_* spacer columns; the 0 entries are the three button
		// columns.
		columnWidths = new int[]{10, 0, 10, 0, 10, 0, 10};
		columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		rowHeights = new int[]{10, 0, 10, 0, 10, 0, 10};
		rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		
		// A span of 5 covers columns 1 to 5, so the text and the list line up from the new button
		// to the delete button.
		setRow(ROW_TXNAME, COL_TEXT_NAME, 5, nameSetPanel.txName);
		setRow(ROW_BUTTON, COL_BUTTON_NEW, 1, nameSetPanel.btnNewName);
		setRow(ROW_BUTTON, COL_BUTTON_MODIFY, 1, nameSetPanel.btnModifyName);
		setRow(ROW_BUTTON, COL_BUTTON_DEL, 1, nameSetPanel.btnDelName);
		setRow(ROW_LIST_PANEL, COL_LIST_PANEL, 5, nameSetPanel.listPanel);
	}
}
