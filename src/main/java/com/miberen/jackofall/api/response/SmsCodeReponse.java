/*
 * Reply type with no payload of its own, only BaseResponse's fields.
 */
package com.miberen.jackofall.api.response;

public class SmsCodeReponse extends BaseResponse{
}
