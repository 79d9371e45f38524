package com.valvavan.dxresident.mine.signingrecord.model;

import com.valvavan.dxresident.home.myserver.model.SuiFangTagEntity;

/**
 * One tag shown under a signing record; built on the client from the record's text.
 */
public class SigningRecordTagEntity extends SuiFangTagEntity {
}
