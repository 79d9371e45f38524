package com.valvavan.dxresident.server.model;

/**
 * A service of a package's detail (ServicePackageDatail); nothing reads its fields yet.
 */
public class ServiceDetaiInfo {

}
