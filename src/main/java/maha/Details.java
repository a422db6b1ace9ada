/*
 * Plain holder of sixteen public String fields, primary plus alpha through omicron, each with a
 * getter and setter that only read or write it. No annotations mark the fields, so any Gson
 * mapping uses the field names themselves. Nothing validates or links the fields, and setting one
 * never touches another.
 */
package maha;

public class Details {

    /**
     * Because the fields are public, callers can read and write them directly without the
     * accessors; each field starts null, so a getter returns null for anything not yet set.
     */
    public String primary;
    public String alpha;
    public String beta;

    /**
     * getNu and setNu sit above the nu declaration; Java resolves fields regardless of their
     * order, so they act on the field declared below.
     */
    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public String gamma;
    public String delta;
    public String epsilon;
    public String zeta;
    public String eta;
    public String theta;
    public String iota;
    public String kappa;
    public String lambda;
    public String mu;
    public String nu;
    public String xi;
    public String omicron;

    /**
     * The accessors don't follow the order of the field declarations, so find each one by its
     * name.
     */
    public String getGamma() {
        return gamma;
    }

    public void setGamma(String gamma) {
        this.gamma = gamma;
    }

    public String getDelta() {
        return delta;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getAlpha() {
        return alpha;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public String getBeta() {
        return beta;
    }

    public void setBeta(String beta) {
        this.beta = beta;
    }

    public String getMu() {
        return mu;
    }

    public void setMu(String mu) {
        this.mu = mu;
    }


    public String getEpsilon() {
        return epsilon;
    }

    public void setEpsilon(String epsilon) {
        this.epsilon = epsilon;
    }

    public String getZeta() {
        return zeta;
    }

    public void setZeta(String zeta) {
        this.zeta = zeta;
    }


    public String getOmicron() {
        return omicron;
    }

    public void setOmicron(String omicron) {
        this.omicron = omicron;
    }

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }


    public String getTheta() {
        return theta;
    }

    public void setTheta(String theta) {
        this.theta = theta;
    }

    public String getXi() {
        return xi;
    }

    public void setXi(String xi) {
        this.xi = xi;
    }


    public String getIota() {
        return iota;
    }

    public void setIota(String iota) {
        this.iota = iota;
    }

    public String getKappa() {
        return kappa;
    }

    public void setKappa(String kappa) {
        this.kappa = kappa;
    }

    public String getLambda() {
        return lambda;
    }

    public void setLambda(String lambda) {
        this.lambda = lambda;
    }

}
