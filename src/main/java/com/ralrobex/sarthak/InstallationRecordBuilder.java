/*
 * Collects the same seven fields as InstallationRecord and copies them across one by one in build.
 * Only registrationStatus has a setter, and it rejects null; the other fields are set directly,
 * and build checks nothing, so a record built without setting the status carries null.
 */
package com.ralrobex.sarthak;

public final class InstallationRecordBuilder {
    public String fid;
    public RegistrationStatus registrationStatus;
    public String authToken;
    public String refreshToken;
    public long tokenCreationEpochInSecs;
    public long expiresInSecs;
    public String fisError;

    public InstallationRecordBuilder setRegistrationStatus(RegistrationStatus status) {
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.registrationStatus = status;
        return this;
    }

    public InstallationRecord build() {
        InstallationRecord record = new InstallationRecord();
        record.fid = fid;
        record.registrationStatus = registrationStatus;
        record.authToken = authToken;
        record.refreshToken = refreshToken;
        record.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        record.expiresInSecs = expiresInSecs;
        record.fisError = fisError;
        return record;
    }
}
