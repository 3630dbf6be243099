// Stand-in for Google Play services' Home commissioning service
// (com.google.android.gms.home.matter.commissioning, play-services-home, not served as working code
// here): only the error-code type the project's MatterErrorCodes extends.
package com.google.android.gms.home.matter.commissioning;

public abstract class CommissioningService {
    public interface CommissioningError {
    }
}
