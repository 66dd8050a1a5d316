package com.solsalor.client.context;

import android.content.Intent;
import android.os.Bundle;

import java.util.Collection;

/**
 * Abstracts package info retrieval.
 */
public interface PackageInfoSource {

    /**
     * Version code retrieval from package info.
     *
     * @return version code
     */
    int getVersionCode();

    /**
     * Certificate retrieval from package info.
     */
    Collection getSignaturesFor(String packageName);

    /**
     * Checks matching of signatures of package of given UID and of the currently running package.
     *
     * @param uid the UID of the package
     * @return the result of comparison
     */
    boolean checkSignaturesWithUid(int uid);

    /**
     * Version name retrieval from package info.
     *
     * @return version name
     */
    String getVersionName();

    /**
     * Checks matching of signatures of given package name and of the currently running package.
     *
     * @param currentPackage the package name to compare with
     * @return the result of comparison
     */
    boolean checkSignatures(String currentPackage);

    /**
     * Metadata retrieval from application info.
     */
    Bundle getMetaData();

    /**
     * Returns the default launch intent for the current application.
     */
    Intent getLaunchIntent();

    /**
     * Certificates of the running application's own package. It is the same as getSignaturesFor
     * without naming a package.
     */
    Collection getSignatures();

}
