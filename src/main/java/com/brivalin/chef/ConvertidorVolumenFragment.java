/*
 * Converts a typed volume between the seven units offered in each radio group, using the same
 * three steps as the weight panel. convertirAmililitros normalises the input,
 * convertirMililitrosAunidadSalida scales and formats it, and convertirUnidadesVolumen displays
 * the text. The conversion runs once when the views are bound, on every change in either unit
 * group, and on the keyboard's Done action when the field is not empty. Both helpers rewrite their
 * unit label as they go, so after a conversion with checked units the labels match those units.
 */
package com.brivalin.chef;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConvertidorVolumenFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    
    /**
     * Rounds to at most two decimals with HALF_EVEN rounding, the DecimalFormat default, and uses
     * a dot separator from the UK symbols. A result of 0 prints as "0".
     */
    DecimalFormat formater;
    private String mParam1;
    private String mParam2;

    private RadioGroup rg_unidadEntrada,rg_unidadSalida;
    private EditText cantidadEntrada;
    private TextView tv_resultado,tv_unidadEntrada,tv_unidadResultado;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ConvertidorVolumenFragment.
     */

    public static ConvertidorVolumenFragment newInstance(String param1, String param2) {
    	ConvertidorVolumenFragment fragment = new ConvertidorVolumenFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Storing the strings as fragment arguments lets them survive recreation; onCreate reads
        // them back under the same keys.
        fragment.setArguments(args);
        return fragment;
    }

    public ConvertidorVolumenFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_convertidor_volumen, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// Views are resolved through the activity's whole view tree, which includes this
    	// fragment's layout by now. The ids here must therefore differ from those in the weight
    	// and temperature panels, or the first match would be returned.
    	cantidadEntrada = (EditText)getActivity().findViewById(R.id.cantidad_vol);
        tv_unidadEntrada=(TextView)getActivity().findViewById(R.id.unidad_volumen);
        tv_resultado=(TextView)getActivity().findViewById(R.id.resultado_volumen);
        tv_unidadResultado=(TextView)getActivity().findViewById(R.id.unidad_volumen_resul);
        rg_unidadEntrada=(RadioGroup)getActivity().findViewById(R.id.unidades_volumen_entrada);
        rg_unidadSalida=(RadioGroup)getActivity().findViewById(R.id.unidades_volumen_salida);
        
        
        rg_unidadEntrada.setOnCheckedChangeListener(this);
        rg_unidadSalida.setOnCheckedChangeListener(this);
        formater = new DecimalFormat("#.##"); 
        formater.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.UK));
        
        cantidadEntrada.setOnEditorActionListener(new TextView.OnEditorActionListener() {//para configurar accion deseada en el componente
  			public boolean onEditorAction(TextView v, int actionId,
  					KeyEvent event) {

  				boolean handled = false;
  				
  				// The conversion and keyboard hiding only happen for Done on non-empty text. Any
  				// other action returns false and keeps its default handling.
  				if (actionId == EditorInfo.IME_ACTION_DONE  && cantidadEntrada.getText().toString().length()>0) {//IME_ACTION_DONE para al precionar en el boton done del teclado cierre el teclado
  					 InputMethodManager inputManager = (InputMethodManager)
  					            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
  				    
  					       inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
  				  convertirUnidadesVolumen();
  				  // Returning true marks the Done action as consumed.
  				  handled = true;
  				}
  				return handled;
  			}
  		});
        
        // Initial result, computed from the text and checked units the layout starts with.
        convertirUnidadesVolumen();

    }
    
   
    /**
     * Every unit goes through millilitres.
     */
    private void convertirUnidadesVolumen(){
        // A group with nothing checked yields -1, which reaches the default branch: the amount
        // becomes 0 and the label is left as it was.
        int idUnidadEntrada= rg_unidadEntrada.getCheckedRadioButtonId();
        int idUnidadSalida= rg_unidadSalida.getCheckedRadioButtonId();

        double cantidadMililitrosEntrada= convertirAmililitros(idUnidadEntrada);
        String resultado = convertirMililitrosAunidadSalida(idUnidadSalida,cantidadMililitrosEntrada);
        tv_resultado.setText(resultado);

    }

    /**
     * Returns the amount in millilitres and updates the input label. For example, "2" with the
     * taza button checked gives 2 * 236.588237 = 473.176474 ml.
     */
    private double convertirAmililitros(int idUnidadEntrada){
       double cantidadMililitros=0;
       // parseFloat narrows the value to float precision before it is widened back to double.
       // An empty or partial amount ("", ".", "-") converts as 0.
       double cantidadVolumen;
       try {
           cantidadVolumen =Float.parseFloat(cantidadEntrada.getText().toString());
       } catch (NumberFormatException e) {
           cantidadVolumen = 0;
       }

        switch (idUnidadEntrada) {
            // The cubic centimetre and millilitre cases both map one to one. The HTML superscript
            // lets fromHtml render the 3 small and raised.
            case R.id.btn_cm_cubico:
                cantidadMililitros=cantidadVolumen;
                tv_unidadEntrada.setText(Html.fromHtml("cm<sup ><small> 3</small></sup>"));
                break;
            case R.id.btn_litro:
                cantidadMililitros=cantidadVolumen*1000;
                tv_unidadEntrada.setText("l");
                break;
            case R.id.btn_cucharada:
                cantidadMililitros=cantidadVolumen*14.7867648;
                tv_unidadEntrada.setText("cdas.");
                break;
            case R.id.btn_taza:
                cantidadMililitros=cantidadVolumen*236.588237;
                tv_unidadEntrada.setText("tz.");
                break;
            case R.id.btn_mililitro:
                cantidadMililitros=cantidadVolumen;
                tv_unidadEntrada.setText("ml");
                break;
            case R.id.btn_cucharadita:
                cantidadMililitros=cantidadVolumen*4.92892159;
                tv_unidadEntrada.setText("cdtas");
                break;
            case R.id.btn_onza_v:
                cantidadMililitros=cantidadVolumen*29.5735296;
                tv_unidadEntrada.setText("oz");
                break;
            default:
                break;
        }
        return cantidadMililitros;
    }

    /**
     * Continuing the example with litres checked: 473.176474 / 1000 = 0.473176474, shown as
     * "0.47". The output factors are the reciprocals of the input ones, so 1 cucharada to
     * cucharaditas gives 14.7867648 * 0.202884136, about 3.0000000, shown as "3". Changing one
     * table without the other makes such round trips drift.
     */
    private String convertirMililitrosAunidadSalida(int idUnidadSalida, double mililitros){
        double cantidadResultado=0;
        

        switch (idUnidadSalida) {
        case R.id.btn_cm_cubico2:
            cantidadResultado=mililitros;
            tv_unidadResultado.setText(Html.fromHtml("cm<sup><small> 3</small></sup>"));
            break;
            case R.id.btn_litro2:
                cantidadResultado=mililitros/1000;
                tv_unidadResultado.setText("l");
                break;
            case R.id.btn_cucharada2:
                cantidadResultado=mililitros*0.0676280454;
                tv_unidadResultado.setText("cdas.");
                break;
            case R.id.btn_taza2:
                cantidadResultado=mililitros*0.00422675284;
                tv_unidadResultado.setText("tz.");
                break;
            case R.id.btn_mililitro2:
                cantidadResultado=mililitros;
                tv_unidadResultado.setText("ml");
                break;
            case R.id.btn_cucharadita2:
                cantidadResultado=mililitros*0.202884136;
                tv_unidadResultado.setText("cdtas");
                break;
            case R.id.btn_onza_v2:
                cantidadResultado=mililitros*0.0338140227;
                tv_unidadResultado.setText("oz");
                break;
            default:
                break;
        }

        return formater.format(cantidadResultado);
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		convertirUnidadesVolumen();
		
	}
    

}
