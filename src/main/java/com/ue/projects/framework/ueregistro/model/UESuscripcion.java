/*
 * Plain holder of one subscription: plan name, state, date, active flag, duration, payment method,
 * contract number and type, offer, offer id and price. Fields stay null or false until their
 * setters run.
 */
package com.ue.projects.framework.ueregistro.model;

import java.util.Date;

/**
 * Suscripción del usuario tal como la devuelve el servicio de suscripciones.
 */
public class UESuscripcion {

    private String planName;
    private String state;
    /**
     * java.util.Date is mutable and is stored and returned by reference, so a caller changing the
     * returned Date also changes this subscription.
     */
    private Date date;
    /**
     * Starts false, so a subscription counts as inactive unless setActived(true) runs.
     */
    private boolean actived;
    private String duration;
    private String methodPay;
    private String numContr;
    private String offer;
    private String offerId;
    /**
     * Kept as text, like duration; nothing here parses it into a number.
     */
    private String price;
    private String typeContr;

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public boolean isActived() {
        return actived;
    }

    public void setActived(boolean actived) {
        this.actived = actived;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMethodPay() {
        return methodPay;
    }

    public void setMethodPay(String methodPay) {
        this.methodPay = methodPay;
    }

    public void setNumContr(String numContr) {
        this.numContr = numContr;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTypeContr(String typeContr) {
        this.typeContr = typeContr;
    }
}
