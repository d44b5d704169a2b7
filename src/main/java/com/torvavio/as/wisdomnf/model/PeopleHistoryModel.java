/*
 * Carries one record of a person's move between stores and jobs as a mutable bean. Numeric ids for
 * the person, the old and new store, the old and new job and the initiator sit beside matching
 * display-name strings, so one instance can be filled with ids first and names later. Setters
 * store values with no checks, so keeping an id in step with its name, or the start date with the
 * end date, is left to the caller.
 */
package com.torvavio.as.wisdomnf.model;

public class PeopleHistoryModel extends BaseModel {
	/**
	 * startDate, endDate, oldStar and newStar have no access modifier, so other classes in this
	 * package can read and write them directly, without the accessors.
	 */
	String startDate;
	String endDate;
	/**
	 * oldStar and newStar are boxed, so null marks a value that was never set; assigning a null
	 * result of getOldStar or getNewStar to an int throws NullPointerException.
	 */
	Integer oldStar;

	Integer newStar;

	private String moveCause;

	/**
	 * state is an Integer code and stateName holds its text; nothing in this class maps one to the
	 * other, so both must be set.
	 */
	private Integer state;

	private String moveDateStr;//异动时间
	private String stateName;//状态
	private String perName;//员工
	private String oldStorName;//原门店
	private String newStorName;//新门店
	private String oldJobName;//原岗位
	private String newJobName;//新岗位
	private String sponsorsName;//发起人
	/**
	 * perId, oldJob, newJob, oldStor, newStor and sponsors are Integer ids, each paired with a
	 * String name field; setting one side of a pair leaves the other unchanged.
	 */
	private Integer perId;

	private Integer oldJob;

	private Integer newJob;

	private Integer oldStor;

	private Integer newStor;
	
	/**发起人*/
	private Integer sponsors;

	/**
	 * tranState and confirm are separate from state; each starts as null and changes only through
	 * its own setter.
	 */
	private Integer tranState;

	private Integer confirm;

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public Integer getOldStar() {
		return oldStar;
	}

	public void setOldStar(Integer oldStar) {
		this.oldStar = oldStar;
	}

	public Integer getNewStar() {
		return newStar;
	}

	public void setNewStar(Integer newStar) {
		this.newStar = newStar;
	}

	public Integer getPerId() {
		return perId;
	}

	public void setPerId(Integer perId) {
		this.perId = perId;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getOldJob() {
		return oldJob;
	}

	public void setOldJob(Integer oldJob) {
		this.oldJob = oldJob;
	}

	public Integer getNewJob() {
		return newJob;
	}

	public void setNewJob(Integer newJob) {
		this.newJob = newJob;
	}

	public Integer getOldStor() {
		return oldStor;
	}

	public void setOldStor(Integer oldStor) {
		this.oldStor = oldStor;
	}

	public Integer getNewStor() {
		return newStor;
	}

	public void setNewStor(Integer newStor) {
		this.newStor = newStor;
	}

	public String getMoveCause() {
		return moveCause;
	}

	public void setMoveCause(String moveCause) {
		this.moveCause = moveCause;
	}

	public Integer getSponsors() {
		return sponsors;
	}

	public void setSponsors(Integer sponsors) {
		this.sponsors = sponsors;
	}

	public Integer getTranState() {
		return tranState;
	}

	public void setTranState(Integer tranState) {
		this.tranState = tranState;
	}

	public Integer getConfirm() {
		return confirm;
	}

	public void setConfirm(Integer confirm) {
		this.confirm = confirm;
	}

	public String getMoveDateStr() {
		return moveDateStr;
	}

	public void setMoveDateStr(String moveDateStr) {
		this.moveDateStr = moveDateStr;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	public String getPerName() {
		return perName;
	}

	public void setPerName(String perName) {
		this.perName = perName;
	}

	public String getOldStorName() {
		return oldStorName;
	}

	public void setOldStorName(String oldStorName) {
		this.oldStorName = oldStorName;
	}

	public String getNewStorName() {
		return newStorName;
	}

	public void setNewStorName(String newStorName) {
		this.newStorName = newStorName;
	}

	public String getOldJobName() {
		return oldJobName;
	}

	public void setOldJobName(String oldJobName) {
		this.oldJobName = oldJobName;
	}

	public String getNewJobName() {
		return newJobName;
	}

	public void setNewJobName(String newJobName) {
		this.newJobName = newJobName;
	}

	public String getSponsorsName() {
		return sponsorsName;
	}

	public void setSponsorsName(String sponsorsName) {
		this.sponsorsName = sponsorsName;
	}

	
}
