/*
 * Converts between 13-digit numeric barcodes and 24-hex-digit, 96-bit codes, and checks a
 * barcode's check digit. convertRfidBarcode packs a fixed 14-bit prefix, a 30-bit company field, a
 * 14-bit item field and a 38-bit serial built from a 7-character week value. convertTo88Barcode
 * and convertSerial read the same bit positions back out of a hex code. The private helpers move
 * numbers between decimal, binary and hex text, and several of them turn bad input into "", "0" or
 * null instead of throwing. The fields are static constants, so no call order is needed.
 */
package com.ixmenex.hanSung.utils;

import com.ixmenex.common.utils.DefCommon;

import java.math.BigInteger;
import java.text.DecimalFormat;

import org.apache.commons.lang3.StringUtils;

public class UsCommon extends DefCommon
{
	private static final DecimalFormat priceFormatter = new DecimalFormat("###,###");

	/**
	 * The three prefix strings add up to 14 bits (8 + 3 + 3), which is why convertTo88Barcode
	 * reads the company field from bit 14 and the item field from bit 44 (14 + 30).
	 */
	private static final String V_HEADER = "00110000";
	private static final String V_FILTER = "011";
	private static final String V_PARTITION = "011";
	private static final int	V_COMPANYBITS = 30;
	private static final int	V_ITEMBITS = 14;
	private static final int	V_SERIALBITS = 38;

	public static boolean is88Barcode(String barcode)
	{
		// The first 12 digits are weighted 1, 3, 1, 3 and so on, and the digit derived from their
		// sum must equal the 13th. For example, 4006381333931 gives a sum of 89, and 10 - 9 = 1
		// matches the last digit. A null barcode throws, and so does a non-digit last character,
		// through Integer.parseInt.
		int barLength = barcode.length();
		if(barLength != 13) return false;

		//첫 12자리
		char[] charArray = barcode.substring(0, 12).toCharArray();

		//1은 홀수번째 원소에 곱하고, 3은 짝수번째 원소에 곱한다.
		int[] chars = { 1, 3 };
		int checkSum = 0;
		int i;
		for (i = 0; i < charArray.length; i++)
		{
			checkSum += Character.getNumericValue(charArray[i]) * chars[i % 2];
		}

		//총합에서 가장 가까운 10의 배수를 뽑은 후 뺀다.
		int checkDigit = 10 - (checkSum % 10);
		// A sum that is already a multiple of 10 gives 10 here, so it is folded to 0 to stay one
		// digit.
		if (checkDigit == 10) checkDigit = 0;
		//체크디짓과 바코드의 마지막숫자 일치확인
		if (checkDigit == Integer.parseInt(barcode.substring(12)))
		{
			return true;
		}

		return false;
	}

	//문자열 자르기.
	public static String cutStrCodeFromTo(String paramStrCode, int paramStart, int paramEnd)
	{
		String retStr = "";
		try
		{
			// Null or empty input and indexes outside the string all yield "", so callers can
			// slice without checking lengths.
			if (paramStrCode != null && !paramStrCode.isEmpty()) retStr = paramStrCode.substring(paramStart, paramEnd);
		}
		catch (IndexOutOfBoundsException error)
		{
			retStr = "";
		}
		return retStr;
	}

	//16진수->2진수
	public static String hexToBinaryCode(String paramHexCode)
	{
		StringBuilder sb = new StringBuilder();
		// Uppercasing first lets the strip also remove a lower-case 0x prefix. Any length other
		// than 24 hex digits returns null, and a non-hex character throws NumberFormatException.
		String hexCode = paramHexCode.trim().toUpperCase().replaceFirst("0X", "");

		if (hexCode.isEmpty() || hexCode.length() != 24)
			return null;
		else
		{
			for (int i = 0; i < hexCode.length(); i++)
			{
				int decimal = Integer.parseInt("" + hexCode.charAt(i), 16);
				String binary = Integer.toBinaryString(decimal);
				// Each hex digit must give exactly 4 bits so that 24 digits make 96 bits; for
				// example, '3' becomes "11" and is padded to "0011".
				while (binary.length() < 4)
					binary = "0" + binary;//자릿수 맞추기 위한 0추가
				sb.append(binary);
			}
			return sb.toString();
		}
	}

	//10진수->2진수.
	private static String decToBinaryCode(String paramDecCode)
	{
		String binCode = "";

		if (StringUtils.isNumeric(paramDecCode))
		{
			int iDecCode = Integer.parseInt(paramDecCode);
			int iOrigin = iDecCode;

			// Builds the bits by repeated halving, prepending each remainder: "5" gives "1", then
			// "01", and the leftover 1 makes "101". Non-numeric input returns "", and input above
			// Integer.MAX_VALUE throws NumberFormatException.
			do
			{
				binCode = (iDecCode % 2) + binCode;
				iDecCode = (int) Math.floor(Double.valueOf(String.valueOf(iDecCode / 2)));

			} while (iDecCode > 1);

			if (iDecCode == 1)
			{
				binCode = "1" + binCode;
			}

			if (iOrigin == 0)
			{
				binCode = "0000";
			}
			else
			{
				if (binCode.length() % 4 != 0)
				{
					binCode = StringUtils.leftPad(binCode, binCode.length() + 4 - binCode.length() % 4, "0");
				}
			}
			// Leading zeros do not survive new BigInteger, so "5" comes back as "101"; callers
			// left-pad the result to their own field widths.
			return String.valueOf(new BigInteger(binCode)); //이렇게 해야 큰숫자를 사용가능하다.
		}
		return "";
	}

	//2진수->10진수.
	public static String binToDecimalCode(String paramBinCode)
	{
		if (StringUtils.isNumeric(paramBinCode))
		{
			try
			{
				// The decimal text is padded to at least 3 digits, so "1010" gives "010". An int
				// overflow, a digit other than 0 or 1, or null or non-numeric input all give "0".
				return StringUtils.leftPad(String.valueOf(Integer.parseInt(paramBinCode, 2)), 3, "0");
			}
			catch (NumberFormatException error)
			{
				return "0";
			}
		}
		return "0";
	}

	//2진수->16진수
	private static String binToHexaCode(String paramBinCode)
	{
		int i;
		String retHexCode = "";
		char quot;
		String quot_str;

		if (StringUtils.isNumeric(paramBinCode))
		{
			if (paramBinCode.length() % 4 != 0)
			{
				paramBinCode = StringUtils.leftPad(paramBinCode, paramBinCode.length() + 4 - paramBinCode.length() % 4, "0");
			}

			int iLoof = paramBinCode.length() / 4;

			for (i = 1; i <= iLoof; i++)
			{
				int iCalc = Integer.parseInt(binToDecimalCode(cutStrCodeFromTo(paramBinCode, (i - 1) * 4, (i - 1) * 4 + 4)));

				if (iCalc <= 9)
					quot_str = String.valueOf(iCalc);
				else
				{
					// Values 10 to 15 map to 'A' to 'F', so "1011" gives 11 and then 'B'.
					quot = (char) ((iCalc) + 'A' - 10);
					quot_str = String.valueOf(quot);
				}
				retHexCode += quot_str;
			}
		}

		return retHexCode;
	}

	/**
	 * Reads the company field (bits 14 to 43) and the item field (bits 44 to 57) that
	 * convertRfidBarcode packs, writes each as decimal text and appends character 24 unchanged.
	 * Any length other than 32 returns null, and a non-hex character gives "".
	 */
	public static String convertTo88Barcode(String paramDuveticaCode)
	{
		String retCode88Barcode;
		//입력 문자열길이가 32(두베티카코드).
		if (paramDuveticaCode.length() == 32)
		{
			try
			{
				//16진수 기본 24자리
				String hexaCode = cutStrCodeFromTo(paramDuveticaCode, 0, 24);
				//마지막 시리얼 넘버.
				String serialCode = cutStrCodeFromTo(paramDuveticaCode, 24, 25);
				//16진수 코드를 2진수로.
				String binCode = hexToBinaryCode(hexaCode);
				//업체 코드.
				String strBincompanyCode = cutStrCodeFromTo(binCode, 14, 44);
				//아이템 코드.
				String strBinitemCodee = cutStrCodeFromTo(binCode, 44, 58);
				//업체 코드를 10진수로.
				String strCompanyCde = binToDecimalCode(strBincompanyCode);

				String strItemCode;
				//아이템 코드를 10진수로.
				strItemCode = binToDecimalCode(strBinitemCodee);
				if (strItemCode.length() == 2)
				{
					strItemCode = "0" + strItemCode;
				}
				//업체 코드 + 아이템 코드 + 시리얼넘버.
				retCode88Barcode = strCompanyCde + strItemCode + serialCode;
			}
			catch (NumberFormatException error)
			{
				retCode88Barcode = "";
			}
		}
		else
		{
			return null;
		}
		return retCode88Barcode;
	}

	public static String convertRfidBarcode(String objBarcode, String paramWeek)
	{
		String RtnBarcode1 = "";
		String temp1 = "";
		String temp2 = "";
		String temp3 = "";
		String strCompany;
		String strItemCde;
		String strSerOrder;
		// Digits 0 to 8 form the company and digits 9 to 11 the item; the 13th (check) digit is
		// not used. Any other length, or null, returns "".
		if (objBarcode != null && objBarcode.length() == 13 && paramWeek != null && paramWeek.length() == 7)
		{
			try
			{
				strCompany = cutStrCodeFromTo(objBarcode, 0, 9);
				temp1 = decToBinaryCode(strCompany);
				// A 9-digit company is at most 999,999,999, which is below 2^30 = 1,073,741,824,
				// so it fits the 30-bit field. A non-numeric part comes back as "" and pads to all
				// zeros.
				strCompany = StringUtils.leftPad(temp1, V_COMPANYBITS, "0");

				strItemCde = cutStrCodeFromTo(objBarcode, 9, 12);
				strItemCde = "0" + strItemCde;
				temp2 = decToBinaryCode(strItemCde);
				strItemCde = StringUtils.leftPad(temp2, V_ITEMBITS, "0");

				// RFID Serial Number를 생성한다.
				strSerOrder = paramWeek;
				// For week 1234567 this gives serial 101234567; convertSerial later drops these
				// two leading characters.
				strSerOrder = "10" + strSerOrder;
				temp3 = decToBinaryCode(strSerOrder);
				strSerOrder = StringUtils.leftPad(temp3, V_SERIALBITS, "0");

				String strBarcode99 = V_HEADER + V_FILTER + V_PARTITION;

				// 총 96자리
				strBarcode99 = strBarcode99 + strCompany + strItemCde + strSerOrder;

				// 14 + 30 + 14 + 38 = 96 bits, which become 24 hex characters.
				RtnBarcode1 = binToHexaCode(strBarcode99);
			}
			catch (NumberFormatException error)
			{
				RtnBarcode1 = "";
			}
		}
		return RtnBarcode1;
	}

	public static String hexToDecimal(String paramHexa, int paramFrom, int paramTo)
	{
		// Parses the characters from paramFrom up to paramTo as base 16, so "1F" gives "31". Bad
		// indexes or bad characters throw.
		return String.valueOf(Long.parseLong(paramHexa.substring(paramFrom, paramTo), 16));
	}

	public static String convertSerial(String paramDuveticaCode)
	{
		//앞 24자리를 2진수로 변환해 시리얼 부분을 잘라내고 10진수로 바꾼 뒤, 앞 2자리를 버린다.
		try
		{
			String bin = hexToBinaryCode(paramDuveticaCode.substring(0, 24));
			bin = cutStrCodeFromTo(bin, 59, 96);
			// Bits 59 to 95 give 37 bits, and a 0 is prepended to make up the 38-bit serial width
			// that starts at bit 58.
			if (bin.length() == 37) bin = "0" + bin;
			String dec = binToDecimalCode(bin);

			// A code built from week 1234567 decodes to "101234567", which becomes "1234567". A
			// "0" result from binToDecimalCode makes this slice out of range, so "" is returned.
			return cutStrCodeFromTo(dec, 2, dec.length());
		}
		catch (NumberFormatException | StringIndexOutOfBoundsException error)
		{
			return "";
		}
	}

	public static boolean isDuveticaCodeLength(String paramDuveticaCode)
	{
		boolean retFlag = false;

		// Only lengths 24, 28 and 32 pass; null throws.
		if (paramDuveticaCode.length() == 24 || paramDuveticaCode.length() == 28 || paramDuveticaCode.length() == 32)
		{
			retFlag = true;
		}
		return retFlag;
	}
}
