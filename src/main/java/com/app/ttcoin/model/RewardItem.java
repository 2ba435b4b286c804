/*
 * A mutable holder filled one field at a time through setters. Amount, remarks and date are read
 * back for the rewards list.
 */
package com.app.ttcoin.model;

/** One entry of the user's reward history. */
public class RewardItem {
  /**
   * Every field is a string as received, so the amount is displayed, never summed. Unset fields
   * stay null.
   */
  private String amount;
  private String remarks;
  private String date;
  private String reference;
  private String type;

  public String getAmount() { return amount; }

  public void setAmount(String amount) { this.amount = amount; }

  public String getRemarks() { return remarks; }

  public void setRemarks(String remarks) { this.remarks = remarks; }

  public String getDate() { return date; }

  public void setDate(String date) { this.date = date; }

  public void setReference(String reference) { this.reference = reference; }

  public void setType(String type) { this.type = type; }
}
