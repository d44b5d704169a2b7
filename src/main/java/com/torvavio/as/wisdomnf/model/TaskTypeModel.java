/*
 * Mutable bean describing a task type for a store, with a title, an icon, submit and done flags,
 * counts, rate text, five numbered execution and taken time strings, and a date. It can hold a
 * list of further TaskTypeModel objects, so instances form a tree that callers walk through
 * getList. Accessors only read or replace fields, and no method computes a value.
 */
package com.torvavio.as.wisdomnf.model;

import java.util.List;

public class TaskTypeModel extends BaseModel {
	/**
	 * Java serialization uses this constant as the class version when instances are serialized.
	 * Changing it makes streams written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 4479534306691948669L;
	private String taskTitle;
	private Integer type;
	private String icon;
	private Integer isSubmitted;
	private Integer isDone;
	/**
	 * The fields declared without a modifier (taskComment, assign, taskType, taskDate, list,
	 * isdone, undone and rate) are reachable directly from other classes in the package.
	 */
	String taskComment;
	/**
	 * count and itemType are primitive int, so they default to 0 and can never be null, unlike the
	 * boxed Integer fields around them.
	 */
	private int count;
	private String content;
	String assign;
	Integer taskType;
	private Integer properties;
	/**
	 * The five exeTime slots and the five takenTime slots are separate strings with no format
	 * check, and nothing here ties slot n of one group to slot n of the other.
	 */
	private String exeTime1;
	private String exeTime2;
	private String exeTime3;
	private String exeTime4;
	private String exeTime5;
	private String takenTime1;
	private String takenTime2;
	private String takenTime3;
	private String takenTime4;
	private String takenTime5;
	String taskDate;

	List<TaskTypeModel> list;

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	private int itemType;

	public List<TaskTypeModel> getList() {
		return list;
	}

	/**
	 * The setter stores the caller's list as is, so later changes to that list, or to the models
	 * inside it, show up through this object. Null is accepted.
	 */
	public void setList(List<TaskTypeModel> list) {
		this.list = list;
	}

	public String getTaskDate() {
		return taskDate;
	}

	public void setTaskDate(String taskDate) {
		this.taskDate = taskDate;
	}

	/**
	 * This String isdone is a separate field from the Integer isDone and differs only in letter
	 * case. Setting one never changes the other.
	 */
	String isdone;

	public String getIsdone() {
		return isdone;
	}

	public void setIsdone(String isdone) {
		this.isdone = isdone;
	}

	public String getUndone() {
		return undone;
	}

	public void setUndone(String undone) {
		this.undone = undone;
	}

	String undone;

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	String rate;

	public String getTaskComment() {
		return taskComment;
	}

	public void setTaskComment(String taskComment) {
		this.taskComment = taskComment;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAssign() {
		return assign;
	}

	public void setAssign(String assign) {
		this.assign = assign;
	}

	public Integer getTaskType() {
		return taskType;
	}

	public void setTaskType(Integer taskType) {
		this.taskType = taskType;
	}

	public Integer getProperties() {
		return properties;
	}

	public void setProperties(Integer properties) {
		this.properties = properties;
	}

	public String getExeTime1() {
		return exeTime1;
	}

	public void setExeTime1(String exeTime1) {
		this.exeTime1 = exeTime1;
	}

	public String getExeTime2() {
		return exeTime2;
	}

	public void setExeTime2(String exeTime2) {
		this.exeTime2 = exeTime2;
	}

	public String getExeTime3() {
		return exeTime3;
	}

	public void setExeTime3(String exeTime3) {
		this.exeTime3 = exeTime3;
	}

	public String getExeTime4() {
		return exeTime4;
	}

	public void setExeTime4(String exeTime4) {
		this.exeTime4 = exeTime4;
	}

	public String getExeTime5() {
		return exeTime5;
	}

	public void setExeTime5(String exeTime5) {
		this.exeTime5 = exeTime5;
	}

	public String getTakenTime1() {
		return takenTime1;
	}

	public void setTakenTime1(String takenTime1) {
		this.takenTime1 = takenTime1;
	}

	public String getTakenTime2() {
		return takenTime2;
	}

	public void setTakenTime2(String takenTime2) {
		this.takenTime2 = takenTime2;
	}

	public String getTakenTime3() {
		return takenTime3;
	}

	public void setTakenTime3(String takenTime3) {
		this.takenTime3 = takenTime3;
	}

	public String getTakenTime4() {
		return takenTime4;
	}

	public void setTakenTime4(String takenTime4) {
		this.takenTime4 = takenTime4;
	}

	public String getTakenTime5() {
		return takenTime5;
	}

	public void setTakenTime5(String takenTime5) {
		this.takenTime5 = takenTime5;
	}

	public Integer getStorId() {
		return storId;
	}

	public void setStorId(Integer storId) {
		this.storId = storId;
	}

	private Integer storId;

	public String getTaskTitle() {
		return taskTitle;
	}

	public void setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Integer getIsSubmitted() {
		return isSubmitted;
	}

	public void setIsSubmitted(Integer isSubmitted) {
		this.isSubmitted = isSubmitted;
	}

	public Integer getIsDone() {
		return isDone;
	}

	public void setIsDone(Integer isDone) {
		this.isDone = isDone;
	}
}
