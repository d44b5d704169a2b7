/*
 * Plain data holder for one store's target figures, the matching actual figures, an integer
 * percent for each figure, and the target date as text. Each field is a boxed value that starts
 * null and is read and written only through its getter and setter. Nothing is checked or derived.
 */
package com.torvavio.as.wisdomnf.model;

public class TargetValueModel  extends  BaseModel{
	private Integer storId;
    private Double recharge;
    /**
     * The drink target and its actual count are Integer, while the other three target and actual
     * pairs are Double, so drink figures carry no fractional part.
     */
    private Integer drink;
    private Double commodity;
    private Double drinkIncome;
    private Double rechargeActual;
    private Integer drinkActual;
    private Double commodityActual;
    private Double drinkIncomeActual;
    /**
     * This class does not compute the four percent fields from the target and actual pairs.
     * Whoever fills the model sets them and must keep them consistent, and because they hold whole
     * numbers only, any fraction is already lost when they arrive.
     */
    private Integer rechargePercent;
    private Integer drinkPercent;
    private Integer commodityPercent;
    private Integer drinkIncomePercent;
    /**
     * The date is kept as a String with no format check, so parsing and validation happen wherever
     * it is read or written.
     */
    private String targetDateStr;

	public Integer getStorId() {
		return storId;
	}

	public void setStorId(Integer storId) {
		this.storId = storId;
	}

	public Double getRecharge() {
		return recharge;
	}

	public void setRecharge(Double recharge) {
		this.recharge = recharge;
	}

	public Integer getDrink() {
		return drink;
	}

	public void setDrink(Integer drink) {
		this.drink = drink;
	}

	public Double getCommodity() {
		return commodity;
	}

	public void setCommodity(Double commodity) {
		this.commodity = commodity;
	}

	public Double getDrinkIncome() {
		return drinkIncome;
	}

	public void setDrinkIncome(Double drinkIncome) {
		this.drinkIncome = drinkIncome;
	}

	public Double getRechargeActual() {
		return rechargeActual;
	}

	public void setRechargeActual(Double rechargeActual) {
		this.rechargeActual = rechargeActual;
	}

	public Integer getDrinkActual() {
		return drinkActual;
	}

	public void setDrinkActual(Integer drinkActual) {
		this.drinkActual = drinkActual;
	}

	public Double getCommodityActual() {
		return commodityActual;
	}

	public void setCommodityActual(Double commodityActual) {
		this.commodityActual = commodityActual;
	}

	public Double getDrinkIncomeActual() {
		return drinkIncomeActual;
	}

	public void setDrinkIncomeActual(Double drinkIncomeActual) {
		this.drinkIncomeActual = drinkIncomeActual;
	}

	public Integer getRechargePercent() {
		return rechargePercent;
	}

	public void setRechargePercent(Integer rechargePercent) {
		this.rechargePercent = rechargePercent;
	}

	public Integer getDrinkPercent() {
		return drinkPercent;
	}

	public void setDrinkPercent(Integer drinkPercent) {
		this.drinkPercent = drinkPercent;
	}

	public Integer getCommodityPercent() {
		return commodityPercent;
	}

	public void setCommodityPercent(Integer commodityPercent) {
		this.commodityPercent = commodityPercent;
	}

	public Integer getDrinkIncomePercent() {
		return drinkIncomePercent;
	}

	public void setDrinkIncomePercent(Integer drinkIncomePercent) {
		this.drinkIncomePercent = drinkIncomePercent;
	}

	public String getTargetDateStr() {
		return targetDateStr;
	}

	public void setTargetDateStr(String targetDateStr) {
		this.targetDateStr = targetDateStr;
	}
}
