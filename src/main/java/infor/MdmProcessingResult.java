/*
 * Immutable set of five change flags, with value equality, a hash derived from the same flags, and
 * a readable text form.
 */
package infor;

public final class MdmProcessingResult {
    public final boolean analyticsModified;
    public final boolean forcePinModified;
    public final boolean minimumPINLengthModified;
    public final boolean performDeviceCheckModified;
    public final boolean serverListModified;

    /**
     * The no-argument form means nothing changed: all five flags are false.
     */
    public MdmProcessingResult(){
        this(false, false, false, false, false);
    }

    /**
     * The parameter order differs from the field declarations: forcePin, serverList, analytics,
     * minimumPINLength, then performDeviceCheck.
     */
    public MdmProcessingResult(boolean forcePinModified, boolean serverListModified, boolean analyticsModified,
                               boolean minimumPINLengthModified, boolean performDeviceCheckModified){
        this.forcePinModified = forcePinModified;
        this.serverListModified = serverListModified;
        this.analyticsModified = analyticsModified;
        this.minimumPINLengthModified = minimumPINLengthModified;
        this.performDeviceCheckModified = performDeviceCheckModified;
    }

    @Override
    public boolean equals(Object obj){
        // A null argument fails the instanceof check below and returns false.
        if(this == obj){
            return true;
        }
        if(!(obj instanceof MdmProcessingResult)){
            return false;
        }
        MdmProcessingResult result = (MdmProcessingResult) obj;
        if(this.forcePinModified != result.forcePinModified){
            return false;
        }
        if(this.serverListModified != result.serverListModified){
            return false;
        }
        if(this.analyticsModified != result.analyticsModified){
            return false;
        }
        if(this.minimumPINLengthModified != result.minimumPINLengthModified){
            return false;
        }
        return this.performDeviceCheckModified == result.performDeviceCheckModified;
    }

    @Override
    public int hashCode(){
        // A base-31 polynomial of the flags, each as 0 or 1, in constructor order. Only
        // forcePinModified true gives 31^4 = 923521, and all true gives 923521+29791+961+31+1 =
        // 954305.
        return ((((((((this.forcePinModified?1:0)*31)+(this.serverListModified?1:0))*31)
            +(this.analyticsModified?1:0))*31)+(this.minimumPINLengthModified?1:0))*31)+(this.performDeviceCheckModified?1:0);
    }

    @Override
    public String toString(){
        // The label is spelled "MDMProcessingResult", unlike the class name, so any text matching
        // must use that spelling.
        StringBuilder sb = new StringBuilder("MDMProcessingResult(forcePinModified=");
        sb.append(this.forcePinModified).append(", serverListModified=");
        sb.append(this.serverListModified).append(", analyticsModified=");
        sb.append(this.analyticsModified).append(", minimumPINLengthModified=");
        sb.append(this.minimumPINLengthModified).append(", performDeviceCheckModified=");
        sb.append(this.performDeviceCheckModified).append(')');
        return sb.toString();
    }
}
