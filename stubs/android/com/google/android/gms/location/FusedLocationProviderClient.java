package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play services' fused location provider (the device's GPS cannot be had here). It
 * reports the location that the setting gives: the system property zalsavio.location, "lat,lng";
 * unset, no location is known (as on a device without a fix).
 */
public class FusedLocationProviderClient {
    public FusedLocationProviderClient(Context context) {
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(currentLocation());
    }

    static Location currentLocation() {
        String setting = System.getProperty("zalsavio.location");
        if (setting == null || !setting.contains(",")) {
            return null;
        }
        String[] parts = setting.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
