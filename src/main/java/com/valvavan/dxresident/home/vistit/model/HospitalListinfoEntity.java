package com.valvavan.dxresident.home.vistit.model;

import com.valvavan.dxresident.home.registered.model.RegisterHospitalEntity;

/**
 * A hospital that takes visit bookings: the same record as a booking hospital. Serializable: the
 * list hands it on as "data".
 */
public class HospitalListinfoEntity extends RegisterHospitalEntity {
}
