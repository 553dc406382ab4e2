/*
 * Serializable holder for an invoice request: a flag for whether an invoice is wanted, plus its
 * title and content text, set through the constructor or the setters.
 */
package com.bravavex.beans;

import java.io.Serializable;

public class Invoice implements Serializable {/**
	 * 是否有发票信息:则表示用户需要发票
	 */
	private boolean IsHasInvoice; //是否有发票;
	private String  InvoiceTitle; // 发票抬头：若有
	private String  InvoiceInfo; //发票内容

	public Invoice(boolean isHasInvoice, String invoiceTitle, String invoiceInfo) {
		IsHasInvoice = isHasInvoice;
		InvoiceTitle = invoiceTitle;
		InvoiceInfo = invoiceInfo;
	}

	/**
	 * Leaves the flag false and both strings null.
	 */
	public Invoice() {
	}

	public boolean isHasInvoice() {
		return IsHasInvoice;
	}

	public void setHasInvoice(boolean hasInvoice) {
		IsHasInvoice = hasInvoice;
	}

	public String getInvoiceTitle() {
		return InvoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		InvoiceTitle = invoiceTitle;
	}

	public String getInvoiceInfo() {
		return InvoiceInfo;
	}

	public void setInvoiceInfo(String invoiceInfo) {
		InvoiceInfo = invoiceInfo;
	}

	/**
	 * String fields are wrapped in quotes, so an unset title prints as InvoiceTitle='null'.
	 */
	@Override
	public String toString() {
		return "Invoice{" +
				"IsHasInvoice=" + IsHasInvoice +
				", InvoiceTitle='" + InvoiceTitle + '\'' +
				", InvoiceInfo='" + InvoiceInfo + '\'' +
				'}';
	}
}
