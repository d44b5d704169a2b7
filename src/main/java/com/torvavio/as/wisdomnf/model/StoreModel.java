/*
 * Describes one store: organisation and store ids, number and licence name, address and area,
 * status, brand and billing codes each with a display name, space and cost figures, account,
 * operator and the area manager's contact. Codes and names are separate fields, so they only agree
 * if the caller sets both. toDeptModel builds a department record from the store's id and name.
 */
package com.torvavio.as.wisdomnf.model;

public class StoreModel extends BaseModel {

	/** 机构 */
	Integer deptId;
	/** 门店 */
	Integer storeId;
	/** 门店名称 */
	String storeName;
	/** 门店编号 */
	String storeNumber;
	/** 营业执照名称 */
	String businessLicenceName;
	/** 地址 */
	String addr;
	/** 归属地区 */
	String belongArea;
	/** 状态 */
	Integer status;
	/** 状态名称 */
	String statusName;
	/** 品牌 */
	Integer brand;
	/** 品牌名称 */
	String brandName;
	/** 计费系统 */
	Integer billingSystem;
	/** 计费系统 */
	String billSystemName;
	/** 租赁面积 */
	String leasedAreaString;
	/** 使用面积 */
	String useAreaString;
	/** 租赁金额 */
	String rentString;
	/** 装修费用 */
	String decorationString;
	/** 账号ID */
	Integer accountId;
	/** 属地经理姓名 */
	String areaManagerName;
	/** 属地经理电话 */
	String areaMangerPhone;

    Integer operatorId;

    String devString;
    /** 申请状态 */
	Integer requestStatus;

    String loginName;

    /**
     * bonusOn is the only private field; every other field here has no modifier and can be set
     * directly from the same package.
     */
    private int bonusOn;

  /**
   * bonusOn is a primitive int, so it reads 0 until set; the class gives no meaning to particular
   * values.
   */
  public int getBonusOn() {
    return bonusOn;
  }

  public void setBonusOn(int bonusOn) {
    this.bonusOn = bonusOn;
  }

  public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public Integer getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(Integer requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getDevString() {
        return devString;
    }

    public void setDevString(String devString) {
        this.devString = devString;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public String getStoreNumber() {
		return storeNumber;
	}

	public void setStoreNumber(String storeNumber) {
		this.storeNumber = storeNumber;
	}

	public String getBusinessLicenceName() {
		return businessLicenceName;
	}

	public void setBusinessLicenceName(String businessLicenceName) {
		this.businessLicenceName = businessLicenceName;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getBelongArea() {
		return belongArea;
	}

	public void setBelongArea(String belongArea) {
		this.belongArea = belongArea;
	}

	/**
	 * status, brand and billingSystem are Integer codes, null until set, with separate name
	 * fields; setting a code does not refresh its name.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public Integer getBrand() {
		return brand;
	}

	public void setBrand(Integer brand) {
		this.brand = brand;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	/**
	 * Area, rent and decoration figures are Strings, so no unit or number format is enforced and
	 * any sum or comparison needs parsing by the caller.
	 */
	public String getLeasedAreaString() {
		return leasedAreaString;
	}

	public void setLeasedAreaString(String leasedAreaString) {
		this.leasedAreaString = leasedAreaString;
	}

	public String getUseAreaString() {
		return useAreaString;
	}

	public void setUseAreaString(String useAreaString) {
		this.useAreaString = useAreaString;
	}

	public String getRentString() {
		return rentString;
	}

	public void setRentString(String rentString) {
		this.rentString = rentString;
	}

	public String getDecorationString() {
		return decorationString;
	}

	public void setDecorationString(String decorationString) {
		this.decorationString = decorationString;
	}

	public Integer getBillingSystem() {
		return billingSystem;
	}

	public void setBillingSystem(Integer billingSystem) {
		this.billingSystem = billingSystem;
	}

	public String getBillSystemName() {
		return billSystemName;
	}

	public void setBillSystemName(String billSystemName) {
		this.billSystemName = billSystemName;
	}

	public String getAreaManagerName() {
		return areaManagerName;
	}

	public void setAreaManagerName(String areaManagerName) {
		this.areaManagerName = areaManagerName;
	}

	public String getAreaMangerPhone() {
		return areaMangerPhone;
	}

	public void setAreaMangerPhone(String areaMangerPhone) {
		this.areaMangerPhone = areaMangerPhone;
	}

	public Integer getDeptId() {
		return deptId;
	}

	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}

	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	/**
	 * The store's own id becomes the department id and deptId is not carried over; e.g. a store
	 * with storeId 12 and deptId 3 yields a DeptModel whose id is 12, not 3.
	 */
	public DeptModel toDeptModel() {
		// A new object is built on every call, so changes made to it do not reach this store.
		DeptModel deptModel = new DeptModel();
		deptModel.setId(storeId);
		deptModel.setdName(storeName);
		return deptModel;
	}

}
