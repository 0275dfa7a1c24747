/*
 * Holds one package name and its byte count. PackageScanner fills trafficBytes with the received
 * plus sent bytes of the app's uid, and AppScan extends this class to store the pair in the
 * appscan table.
 */
package com.elvoro.lib.process;

import java.io.Serializable;

public class PackageTraffic implements Serializable {
    private static final long serialVersionUID = 1L;
    
    public String packageName;
    public long trafficBytes;
    
    public PackageTraffic() {}
    
    public PackageTraffic(String packageName, long trafficBytes) {
        this.packageName = packageName;
        this.trafficBytes = trafficBytes;
    }
    
    public void setTrafficBytes(long trafficBytes) {
        this.trafficBytes = trafficBytes;
    }
    
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    
    public String getPackageName() {
        return packageName;
    }
    
    public long getTrafficBytes() {
        return trafficBytes;
    }
}
