/*
 * Plain mutable record; the long fields start at zero and the others at null until the builder
 * copies values in.
 */
package com.ralrobex.sarthak;

/**
 * A persisted installation entry.
 */
public final class InstallationRecord {
    public String fid;
    public RegistrationStatus registrationStatus;
    public String authToken;
    public String refreshToken;
    public long tokenCreationEpochInSecs;
    public long expiresInSecs;
    public String fisError;
}
